/*
 * Plays one of fourteen preloaded clips using a priority scheme in which the array index is the
 * level and a lower index wins. Each public method calls hasHiLevelSound with its own level and
 * plays its clip only if that check passes. It then stops every clip with a higher index. The
 * static initializer builds the table once, and all callers share it.
 */
import com.aldazo.mid.MySound;

//sound
public class GameSound {
	/**
	 * A clip's position in this array is its priority level. The helper loops walk index ranges,
	 * so reordering entries changes which sounds can interrupt which.
	 */
	private static MySound[] sound;
	static {
		// Each index here must match the level passed by the method of the same name; for example,
		// hit() uses 4 and plays sound[4].
		sound = new MySound[14];
		sound[0] = new MySound("/wav/go.wav", 8706, 1);  //go
		sound[1] = new MySound("/wav/clear.wav", 26498, 1); //clear
		sound[2] = new MySound("/wav/lose.wav", 14146, 1); //lose
		sound[3] = new MySound("/wav/fall.wav", 8818, 1);  //fall
		sound[4] = new MySound("/wav/hit.wav", 6872, 1);  //hit
		sound[5] = new MySound("/wav/light.wav", 8082, 1);  //light
		sound[6] = new MySound("/wav/bonus.wav", 11632, 1); //bonus
		sound[7] = new MySound("/wav/ben.wav", 2624, 1); //ben
		sound[8] = new MySound("/wav/happy.wav", 19394, 1); //happy
		sound[9] = new MySound("/wav/bounce.wav", 1706, 1); //bounce
		sound[10] = new MySound("/wav/breake.wav", 2026, 1); //breake ball
		sound[11] = new MySound("/wav/twoball.wav", 1196, 1); //two ball
		sound[12] = new MySound("/wav/shoot.wav", 1992, 1); // shoot;
		sound[13] = new MySound("/wav/menu.wav", 1490, 1);  // menu;
	}
	
	/**
	 * True only when none of the sounds reports state 0.
	 */
	static boolean isAllSoundStop() {
	    boolean isStop = true;
	    for(int i=0;i<sound.length;i++) {
	        if(sound[i].getState() == 0) {
	            isStop = false ;
	            break; //only if all sound stop
	        }
	    }
	    return isStop;
	}
	/**
	 * Stops every sound above currentLevel, so a newly started sound silences all lower-priority
	 * ones.
	 */
	private static void stopLowLevelSound(int currentLevel) {
		for(int i=currentLevel+1;i<sound.length;i++){
			sound[i].stop();
		}
	}
	/**
	 * Returns false as soon as any clip from index 0 through currentLevel reports state 0,
	 * including the caller's own clip. For hit(), clips 0 to 4 must all report a non-zero state
	 * before it plays.
	 */
	private static boolean hasHiLevelSound(int currentLevel) {
		boolean hasHiLevelSound = true;
		for(int i=0;i<=currentLevel;i++){
			if(sound[i].getState() == 0)	{	
				hasHiLevelSound = false;
				break;
			}
		}
		return hasHiLevelSound;
	}
	public static void go() {
    	if(hasHiLevelSound(0)) {
    		// The clip is played first, and then stopLowLevelSound(0) stops indices 1 to 13.
    		sound[0].play(1); 
			stopLowLevelSound(0);
    	}
	}
	public static void clear() {
		if(hasHiLevelSound(1)) {
    		sound[1].play(1); 
			stopLowLevelSound(1);
    	}
	}
	public static void lose() {
		if(hasHiLevelSound(2)) {
    		sound[2].play(1); 
			stopLowLevelSound(2);
    	}
	}	
	public static void fall() {
    	if(hasHiLevelSound(3)) {
    		sound[3].play(1); 
			stopLowLevelSound(3);
    	}
	}	
	public static void hit() {
		if(hasHiLevelSound(4)) {
    		sound[4].play(1); 
			stopLowLevelSound(4);
    	}
	}	
	public static void light() {
		if(hasHiLevelSound(5)) {
    		sound[5].play(1); 
			stopLowLevelSound(5);
    	}
	}
	public static void bonus() {
		if(hasHiLevelSound(6)) {
    		sound[6].play(1); 
			stopLowLevelSound(6);
    	}
	}	
	public static void ben() {
		if(hasHiLevelSound(7)) {
    		sound[7].play(1); 
			stopLowLevelSound(7);
    	}
	}	
	public static void happy() {
		if(hasHiLevelSound(8)) {
    		sound[8].play(1); 
			stopLowLevelSound(8);
    	}
	}	
	public static void bounce() {
		if(hasHiLevelSound(9)) {
    		sound[9].play(1); 
			stopLowLevelSound(9);
    	}
	}	

	public static void breakBall() {
		if(hasHiLevelSound(10)) {
    		sound[10].play(1); 
			stopLowLevelSound(10);
    	}
	}	
	
	public static void twoBall() {
		if(hasHiLevelSound(11)) {
    		sound[11].play(1); 
			stopLowLevelSound(11);
    	}
	}
	public static void shoot() {
		if(hasHiLevelSound(12)) {
    		sound[12].play(1); 
			stopLowLevelSound(12);
    	}
	}	
	public static void menu() {
		if(hasHiLevelSound(13)) {
    		sound[13].play(1); 
			// Index 13 is the last slot, so this stop loop starts at 14 and runs zero times.
			stopLowLevelSound(13);
    	}
	}	
}
