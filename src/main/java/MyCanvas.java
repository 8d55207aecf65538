/*
 * Runs a ball-shooting puzzle game on a fixed-size full-screen canvas, along with its menu
 * screens. The constructor only prepares a loader, and paint() and go() then step loadData() one
 * stage per call; the last stage starts MyThread, which calls go() every 20 ms. go() moves the
 * flying ball pixel by pixel and finds the grid cell it sticks to in the shared `state` grid. It
 * then marks and removes groups of three or more same-colour balls, drops balls no longer attached
 * to the top row, scores them and requests a repaint. keyPressed() aims and fires, pauses, and
 * forwards menu input according to the static `canvas` selector, and paint() draws the matching
 * screen. Scores and unlocked episodes are kept in MIDP record stores.
 */
import com.nokia.mid.ui.FullCanvas;
import com.aldazo.mid.MyGraphic;
import com.aldazo.mid.MySound;
import com.aldazo.mid.Sprite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class MyCanvas extends FullCanvas{
    /**
     * Raw key codes, compared directly against keyCode on the game screen; menu screens receive
     * getGameAction(keyCode) instead.
     */
    public int LeftKey = -3;
    public int RightKey = -4;
    public int ShootKey = -5;
    public int PauseKey = -6;
    /**
     * Volumes change in steps of STEP and are clamped to 0..MAXVOL.
     */
    public final static int STEP = 20;
    public final static int MAXVOL = 255;
    public static int musicVol;
    public static int soundVol;
    /**
     * Selects the screen that paint() and keyPressed() handle: 0 game board, 1 WelCome, 2 Option,
     * 3 GameOver, 4 HiScore, 5 LoadGame.
     */
    public static int canvas;//画那个画面
    private final static int MAXCOL = 8;
    private final static int MAXROW = 12;
    private final static int HAPPYSCORE=300;
    private int cellSize = 16;
    private final static int BALLTOP = 12;
    private int xPos = 0;
    private int yPos = BALLTOP;
    /**
     * Horizontal limits for the flying ball; go() reflects the ball when its x passes either one.
     */
    private int left = 22;
    private int right = 130;
    /**
     * Indexed by round/12; bossClear() reads this from the "loadgame" record store and writes it
     * back.
     */
    private int [] episode = {0,-1,-1,-1};//0为开放 -1为没开放
    private int ballTop = BALLTOP;
    private final int colors = 5;
    private int width ;
    private int height ;
    private int step;
    /**
     * In challenge mode allBallsMoveDown() flips this each time rows rotate, so the row-parity
     * rule keeps matching the row lengths; chellRowadj holds the same flag as 0 or 1 for position
     * arithmetic.
     */
    private boolean chellRow= false;
    private int chellRowadj = 0;
    private boolean isColor ;
    private int backColor;
    private int lineColor;
    private int selectX = 3;//当前选择的颜色
    private int selectY;//当前选择的行
    private int ballState = 4;//当前这颗球的状态
    /**
     * Per-frame velocity in pixels; a positive stepY moves the ball up because go() subtracts it
     * from ballY.
     */
    private int stepX;
    private int stepY;
    private int stepR;
    /**
     * One int per cell: -1 empty, 0..9999 a ball colour, +10000 a temporary mark set by
     * findSameColorBall, +100000 a temporary mark set by findValidBall; drawBalls uses value %
     * 10000 as the image index.
     */
    int state[][] ;
    /**
     * Pool of effect sprites. spriteNum is the highest index that may be in use; drawBoard scans
     * 0..spriteNum and nulls dead sprites so their slots can be reused.
     */
    Sprite[] sprite = new Sprite[600];
    int spriteNum = 0;
    private int rowGap;
    private int ballX;
    private int ballY;
    /**
     * Aim in degrees, held in 9..171 by go(); rot is the change go() applies per frame while a
     * rotate key is held.
     */
    int angle = 90;
    int rot = 0;
    private boolean hasBall;
    private boolean gameover = false;
    private static boolean first=true;
    private MyThread thread;
    private MyGraphic graphic;
    private Img img;
    int isDraw;
    int sameColorBall =0;
    /**
     * nextState[0] is the colour loaded on the next shot and nextState[1] the one after it; both
     * are drawn on the bridge.
     */
    int nextState[]; 
	/**
	 * Up to six squared distances to nearby balls, kept in ascending order, with their rows in
	 * ballcurri and columns in ballcurrj; go() rebuilds them on every sub-step.
	 */
	int[] balldis = new int[6];
	int ballcurri[] = new int[6], ballcurrj[] = new int[6];
	BigString bigString;
	BigString endString;//游戏结束时画的大字符串
	BigString continueString;
	Score score;
	private Boss boss;
	private Boss oldBoss=null;
	private Dog dog ;
	private Bad bad;
	private BigFish bigFish;
	private boolean roundClear = false;//是否过关
	private int round = 1;//第几轮,从零开始
	private int shakeOff = 1;
	/**
	 * Once shake passes SHAKECOUNT the board jitters, and at SHAKECOUNT+3 allBallsMoveDown() runs
	 * and shake resets.
	 */
	private int shake =0;//第几次发球
	static int SHAKECOUNT = 10;
	private int time = 0;//等待发射所用的时间，每发一次球它就清0
	private MySound backMusic ;
	/**
	 * Row a ball must not reach: drawBalls ends the game when the lowest occupied row is at or
	 * below it; in story mode each move-down lowers it by one.
	 */
	private int lastLine;
	private int warnTime = 100;//过多长时间开始警告
	private boolean run;//是否画图
	private HelloWord mid;
	private boolean[] valueBalls;
	private Random random;
	private int foolCount;//打偏多少次
	private boolean firstOver;//第一次结束游戏时开心或者伤心
	Image imgBridge;
	Image[] imgGear;
	Image[] imgSGear;
	Image imgLine;
	Image imgVictory;
	/**
	 * keyPressed sets this to 1, so go() skips rotation for one frame after the immediate 4-degree
	 * step. keyReleased sets -1, which go() keeps decrementing, so rotation is not applied again
	 * until the next press.
	 */
	private int afterKeyTime=0;//按键时 角度自增旋转的次数，为了保持匀速地转动
	boolean chellenage;//是否是挑战模式
	WelCome welcome;
	Option option;
	HiScore hiScore;
	GameOver gameOver;
	LoadGame loadGame;
	boolean pause;
	private boolean loading;
	private Load loader;
	private int curLoadProgress = -1;

	/**
	 * The board is still drawn while paused, because paint() checks run || pause, but go() stops
	 * updating because run is false.
	 */
	public void pause() {
		pause = true;
		run = false;
	}

	/**
	 * Only a paused game gets run back, so this does not undo stop().
	 */
	public void resume() {
		if (pause)
			run = true;
		pause = false;
	}

	public void setSound() {
		MySound.changeState();
	}

	public boolean getSound() {
		return MySound.isSound();
	}

	/**
	 * The sound methods clamp the same way, e.g. 250 + 20 is cut to 255 and 10 - 20 to 0.
	 */
	public static void increaseMusic() {
		musicVol += STEP;
		if (musicVol > MAXVOL) {
			musicVol = MAXVOL;
		}
	}

	public static void decreaseMusic() {
		musicVol -= STEP;
		if (musicVol < 0) {
			musicVol = 0;
		}
	}

	public static void increaseSound() {
		soundVol += STEP;
		if (soundVol > MAXVOL) {
			soundVol = MAXVOL;
		}
		// Mirrors the new level into MySound.soundVol, which the sound class reads.
		MySound.soundVol = soundVol;
	}

	public static void decreaseSound() {
		soundVol -= STEP;
		if (soundVol < 0) {
			soundVol = 0;
		}
		MySound.soundVol = soundVol;
	}

	public static int getSoundPercent() {
		// Integer percentage, e.g. soundVol 100 gives 100*100/255 = 39.
		return soundVol * 100 / MAXVOL;
	}

	public static int getMusicPercent() {
		return musicVol * 100 / MAXVOL;
	}



    public void start() {
    		run = true;
    }

    public void stop() {
         run = false;
    }
    private int ballCount=0;
    int bonus=-1;//（通关后的奖励积分）因为通关的步骤要分好几帧来做，所以这里先计算，最后加
    int waitTime = 40;//用来停留在奖励上的时间
    boolean canFire = true;//是否可以发射
    
	/**
	 * 画图和算积分
	 */
	private void go() {
		// While loading, each thread tick also advances one loading stage, in addition to the
		// stage paint() advances.
		if (loading) {
			loadData();
		}
		if (!run) {
			return;
		}

		// May launch a ball itself if the player has waited too long, before the movement below
		// runs.
		waitTimeProcess();
		bad.act();
		int distance = Integer.MAX_VALUE;
		int i, j;
		int startX = this.ballX;
		int startY = this.ballY;
		i = j = 0;
		for (int n = 0; n < balldis.length; n++) {
			balldis[n] = Integer.MAX_VALUE;
		}
		if (hasBall) {// 如果有调皮的球在飞中，

			// The ball advances one pixel per sub-step along its dominant axis, so collisions are
			// checked at every pixel. For example, stepX 6 and stepY 17 give 17 sub-steps; each
			// raises y by one and sets x to startX + n*6/17.
			int num = 0;
			if (Math.abs(stepX) > Math.abs(stepY)) {
				num = Math.abs(stepX);
			} else {
				num = Math.abs(stepY);
			}
			int ladder = cellSize >> 3;
			for (int n = 0; n < num; n++) {
				if (Math.abs(stepX) > Math.abs(stepY)) {
					this.ballX += stepX / Math.abs(stepX);
					this.ballY = startY - n * stepY / Math.abs(stepX);

				} else {
					this.ballX = startX + n * stepX / Math.abs(stepY);
					this.ballY = this.ballY - stepY / Math.abs(stepY);
				}
				// On a wall hit the ball is put back inside and stepX is reversed. Setting n = num
				// ends this frame's sub-steps after the ceiling and collision checks below.
				if (this.ballX < left) {
					this.ballX = left + 1;
					stepX *= -1;
					n = num;
					GameSound.bounce();

				}
				if (this.ballX > right) {
					this.ballX = right;
					stepX *= -1;
					n = num;
					GameSound.bounce();
				}
				// At the ceiling the ball is placed directly into row 0 instead of searching for a
				// neighbour.
				if (this.ballY <= ballTop) {// 漂到顶头了
					outUpRange(this.ballX, this.ballState);
					i = j = 0;
					hasBall = false;
					GameSound.bounce();
					break;

				}
				distance = Integer.MAX_VALUE;
				i = j = 0;
				for (int m = 0; m < balldis.length; m++) {
					balldis[m] = Integer.MAX_VALUE;
				}

				// Rows y-1..y+1 around the ball's row are searched, clamped to the grid; y is at
				// least 0 here because the ceiling case has already returned.
				int y = (this.ballY - ballTop)/ rowGap;
				int begin = y;
				int end = y + 1;
				if(y > 0)
					begin = y - 1;
				if(end >= state.length-1)
					end = state.length-1;
				for (i = begin; i <= end; i++) {
					for (j = 0; j < state[i].length; j++) {
						
						// sx, sy is the cell image's top-left corner, with odd-parity rows shifted
						// half a cell. The flying ball is also drawn from its top-left corner, so
						// comparing corners is the same as comparing centres.
						int sx=left + cellSize* j + (i + chellRowadj) % 2 * (cellSize >> 1);
						int sy=ballTop + i * rowGap;
						
						if(this.state[i][j]>=0)
							distance = (this.ballX - sx) * (this.ballX - sx)
								+ (this.ballY - sy) * (this.ballY - sy);
						// The hit radius is cellSize - cellSize/4: with cellSize 16, a ball closer
						// than 12 pixels (squared distance below 144) is a candidate.
						if (this.state[i][j] >= 0 && distance < (cellSize - (cellSize >> 2))
								* (cellSize - (cellSize >> 2))) {

							// Sorted insert that shifts larger entries right and drops the sixth,
							// e.g. {50, 90, MAX, ...} with 70 becomes {50, 70, 90, ...}.
							for (int m = 0; m < balldis.length; m++) {
								if (distance < balldis[m]) {
									for (int i1 = balldis.length - 1; i1 > m; i1--) {
										balldis[i1] = balldis[i1 - 1];
										ballcurri[i1] = ballcurri[i1 - 1];
										ballcurrj[i1] = ballcurrj[i1 - 1];
									}
									ballcurri[m] = i;
									ballcurrj[m] = j;
									balldis[m] = distance;
									break;
								}
							}
						}
					}
				}
				// 得到最适合放置球的位置

				for (int m = 0; m < balldis.length; m++) {
					// Candidates are tried nearest first. findClisionBallPos returns false when
					// the neighbour it picks is occupied, so the next candidate is tried; the
					// first success settles the ball.
					if (balldis[m] < Integer.MAX_VALUE)
						try {
							if (findClisionBallPos(ballcurri[m], ballcurrj[m],
									ballState)) {
								hasBall = false;
								stepR = 0;// 把球变为不能再飞的情况
								n = num;
								foolCount++;//打偏状态加1
								// Match points grow faster than the group size: 3 balls give
								// 3*1*30 = 90, and 5 give 5*3*30 = 450, which exceeds HAPPYSCORE.
								if (sameColorBall >= 3) {
									foolCount = 0;
									int tempScore = score.getScore();
									score.addScore(sameColorBall * (sameColorBall-2)
											* 3 * 10);
									// This difference is taken before dropBalls() adds the points
									// for falling balls.
									if(score.getScore() - tempScore > HAPPYSCORE) {
										bad.happy();
									}
									GameSound.breakBall();
									dropBalls();
								} else {// 不可以消去
									resumeBalls();// 恢复被标记的球
								}
								if(foolCount>6)//打偏超过六次
									bad.flag();
								// Moving rows is deferred until the ball has settled, so the grid
								// does not shift under a flying ball.
								if (shake >= SHAKECOUNT +3) {
									shake = 0;
									allBallsMoveDown();// 重新整理所有的球
								}
								GameSound.twoBall();
								break;
							}
						}catch (Throwable e) {
							e.printStackTrace();
							gameOver();
						}

				}

			}
		} else {
			// Rotation is applied only when afterKeyTime is exactly 0, i.e. on held-key frames
			// after the first.
			if(afterKeyTime==0){
				angle +=rot;
				if(angle < 9) {//应将角度控制在9 - 171度
					angle = 9;
				}
				if(angle > 171){
					angle = 171;
				}
				if(rot>0) {
					dog.act(-1);
				}else if(rot<0){
					dog.act(1);
				}
			}else{
				afterKeyTime--;
			}
		}

		// While gameover is set, gameOver() runs every frame and greys one ball per frame.
		if (gameover) {// game over
			gameOver();
		}
		if (run) {
			// serviceRepaints() makes paint() finish before the thread sleeps again.
			repaint();
			serviceRepaints();
		}

	}

	//长时间不发球时自动发球
	private void waitTimeProcess() {
		int tempNum = 0;
		if (canFire && !gameover) {
			// Auto-fire triggers when time reaches warnTime + 80 = 180 frames without a shot,
			// which is at least 3.6 s at the 20 ms sleep.
			if (time++ >= warnTime + 80) {
				// Locks the same monitor as the firing block in keyPressed and as paint(), so a
				// launch cannot overlap a manual shot or a frame being drawn.
				synchronized (this) {
				if (!hasBall) {
					hasBall = true;
					ballX = left + 7 * cellSize / 2;
					ballY = yPos + height - 50;
					// Adding 8192, half of 2^14, before shifting right by 14 rounds
					// 18*cos14(angle)/2^14 to the nearest integer.
					stepX = (8192 + 18 * orion.mid.Math.cos14(angle)) >> 14;
					stepY = (8192 + 18 * orion.mid.Math.sin14(angle)) >> 14;
					for (int m = 0; m < MAXCOL; m++) {
						valueBalls[m] = false;
					}
					for (int m = 0; m < state.length; m++) {
						for (int n = 0; n < state[m].length; n++) {
							if (state[m][n] > 0) {
								valueBalls[state[m][n] - 1] = true;
								tempNum++;
							}
						}
					}
					ballState = nextState[0];
					nextState[0] = nextState[1];
					// Rejection sampling: random colour indexes are drawn until one is present on
					// the board, and colour values are index + 1. If tempNum is 0 (no coloured
					// balls), the first draw is taken.
					while (true) {
						int l = Math.abs(random.nextInt()) % MAXCOL;
						if (tempNum == 0) {
							nextState[1] = l + 1;
							break;
						}
						if (valueBalls[l]) {
							nextState[1] = l + 1;
							break;
						}
					}
					ballCount++;
					shake++;
					time = 0;
					// Automatic shots count toward shake even when a boss is present; manual shots
					// do not.
					if (shake >= SHAKECOUNT + 3) {
						shake = 0;
						allBallsMoveDown();
					}
				}
				}
			}
		}
	}
	
    private void outUpRange(int x, int state1) {
    	// Rounds x to the nearest column, e.g. x = left + 25 gives (25 + 8)/16 = 2.
    	int column = (x - left +(cellSize >> 1)) / cellSize;
    	sameColorBall=0;
    	// Tries that column in row 0, then the one to its right, then the one to its left; if all
    	// are full nothing is placed, and sameColorBall of 0 leads to resumeBalls().
    	if (column >= 0 && column < state[0].length && state[0][column] < 0) {
    		state[0][column] = state1;
    		sameColorBall=0;
    		findSameColorBall(0, column, state1);
    	} else if(column < state[0].length-1 &&state[0][column+1] < 0) {
    		state[0][column+1] = state1;
    		sameColorBall=0;
    		findSameColorBall(0, column+1, state1);
    	} else if(column > 0 && state[0][column-1] < 0){
    		state[0][column-1] = state1;
    		sameColorBall=0;
    		findSameColorBall(0, column-1,state1);
    	}

    	// Unlike go(), this happy check includes the falling-ball points, because dropBalls() runs
    	// before the comparison.
    	if(sameColorBall>=3){
    		foolCount = 0;
    		int tempScore = score.getScore();
    		dropBalls();
    		score.addScore(sameColorBall * (sameColorBall-2) * 3
    				* 10);
    		if(score.getScore() - tempScore > HAPPYSCORE) {
    			bad.happy();
    		}
    	}else{
    		resumeBalls();
    	}
    	if (shake >= SHAKECOUNT +3) {
    		shake = 0;
    		allBallsMoveDown();
    	}	
	}
	//掉球
	private void dropBalls(){		
		// This local count of falling balls shadows the score field, which is reached as
		// this.score below.
		int score=0;
		for(int i=0;i<state.length;i++){
			for(int j=0;j<state[i].length;j++){
				// Each matched ball spawns three effects at its cell centre (break, fish and
				// per-ball score) and is then emptied.
				if(state[i][j]>=10000){
					// Slot search: the first null below spriteNum, otherwise spriteNum+1;
					// spriteNum is then raised to cover the slot. Slot spriteNum itself is not
					// searched.
					int k=spriteNum+1;
					for(int m=0;m<spriteNum;m++){
						if(sprite[m]==null){
							k=m;
							break;
						}
					}
					sprite[k]=new BreakBall(left+j*cellSize+(i+chellRowadj)%2*(cellSize>>1)+(cellSize>>1),
							               ballTop+i*rowGap+(cellSize>>1),
							               state[i][j]-10000,img);
					if(spriteNum<k)
						spriteNum=k;
					k=spriteNum+1;
					for(int m=0;m<spriteNum;m++){
						if(sprite[m]==null){
							k=m;
							break;
						}
					}
					sprite[k]=new Fish(left+j*cellSize+(i+chellRowadj)%2*(cellSize>>1)+(cellSize>>1),
				               ballTop+i*rowGap+(cellSize>>1)-3,
				               state[i][j]-10000, 
				               random.nextInt()%5,
				               Math.abs((random.nextInt()))%5+6,img);
					if(spriteNum<k)
						spriteNum=k;
					k=spriteNum+1;
					for(int m=0;m<spriteNum;m++){
						if(sprite[m]==null){
							k=m;
							break;
						}
					}
					sprite[k]=new MinScore(left+j*cellSize+(i+chellRowadj)%2*(cellSize>>1)+(cellSize>>1),
				               ballTop+i*rowGap+(cellSize>>1),
				               (sameColorBall-2)*3*10,img);
					if(spriteNum<k)
						spriteNum=k;
					state[i][j]=-1;
				}
			}
		}
		// After removal, every ball reachable from row 0 gets the +100000 mark; only row-0 cells
		// with a value above 0 start a search.
		for (int j = 0; j < state[0].length; j++) {
			if(state[0][j] > 0 && state[0][j] < 100000)
			findValidBall(0, j);
		}
		// Unmarked balls fall as sprites and are cleared. Marked ones are restored by % 10000,
		// e.g. 100003 becomes 3.
		for(int i=0;i<state.length;i++){
			for(int j=0;j<state[i].length;j++){
				if(state[i][j]>=0){
					if(state[i][j]<10000){
						score++;
						int k=spriteNum+1;
						for(int m=0;m<spriteNum;m++){
							if(sprite[m]==null){
								k=m;
								break;
							}
						}
						sprite[k]=new FallingBall(left+j*cellSize+(i+chellRowadj)%2*(cellSize>>1)+(cellSize>>1),
											   ballTop+i*rowGap+(cellSize>>1),
											   state[i][j],img);
						state[i][j]=-1;
						if(spriteNum<k)
							spriteNum=k;	
					}else{
						state[i][j]%=10000;
					}
				}
			}
		}
		// Base drop points are n*n*40, and a combo tier is added on top. For example, 5 falling
		// balls give 1000 + 10000; fewer than 3 take the else branch, so 2 balls add 160 twice.
		this.score.addScore(score * score* 40);
		int n=spriteNum+1;
		for(int m=0;m<spriteNum;m++){
			if(sprite[m]==null){
				n=m;
				break;
			}
		}
		if(score >= 3) {//显示连击的奖分
			sprite[n] = new Bonus(left + 20, 60, score);
		}
		if(score >= 20){
			this.score.addScore(1000000);//连击的奖分
		}else if(score >= 16){
			this.score.addScore(500000);
		}else if(score >= 12){
			this.score.addScore(100000);
		}else if(score >= 8){
			this.score.addScore(50000);
		}else if(score >= 5){
			this.score.addScore(10000);
		}else if(score >= 3){
			this.score.addScore(5000);
		}else{
			this.score.addScore(score * score* 40);
		}
		if(spriteNum<n)
			spriteNum=n;
	}
	//如果没有球移动就恢复状态
	private void resumeBalls(){
		// Undoes the +10000 marks left by findSameColorBall when fewer than three balls matched.
		for(int i=0;i<state.length;i++){
			for(int j=0;j<state[i].length;j++){
				if(state[i][j]>=10000){
					state[i][j]-=10000;
				}	
			}
		}
	}
	
	private void gameOver(){
		gameover = true;		
		if(firstOver){
			bad.sad();
			firstOver = false;
		}
		hasBall = false;
		boolean flag=false;
		// Finds the lowest row holding a ball above 0 and sets only its leftmost such ball to 0,
		// so one ball changes per call.
		for(int i=state.length-1;i>=0;i--){
			for(int j=0;j<state[i].length;j++){
				if(state[i][j]>0){
					state[i][j]=0;
					flag=true;
					break;
				}
			}
			if(flag==true)
				break;
		}
		// Once no such ball remains, a simulated shoot press runs the high-score check in
		// keyPressed, because gameover is still set.
		if(flag==false)
			keyPressed(ShootKey);
	}	
	
	private void drawBalls(Graphics g) {
		int number=0;
		// shakeOff flips sign every frame, moving the whole grid one pixel left and right as a
		// warning before rows move down.
		if(shake > SHAKECOUNT)
			shakeOff *= -1;
		int line = 0;
		for (int i = 0; i < state.length; i++) {
			for (int j = 0; j < state[i].length; j++) {
				if (state[i][j] >= 0) {
					// Rows are scanned top to bottom, so line ends up as the lowest row holding a
					// ball.
					line = i;
					number++;
					if(shake > SHAKECOUNT) {
						g.drawImage(img.imgBall[state[i][j]%10000], 
								left+shakeOff + 
								cellSize * j+((i + chellRowadj)%2)*cellSize/2,
								ballTop + i * rowGap, Graphics.TOP | Graphics.LEFT);
					} else {
						g.drawImage(img.imgBall[state[i][j]%10000], 
								left +
								cellSize * j+((i + chellRowadj)%2)*cellSize/2,
								ballTop + i * rowGap, Graphics.TOP | Graphics.LEFT);
					}
				}
			}
		}
		if (line >= lastLine) {
			gameOver();
		}
		//通关了或clear了
		if(!roundClear && number == 0 && boss == null && !chellenage) {
			// In story mode, a board with no balls and no boss clears the round; the roundClear
			// check makes this happen once.
			roundClear = true;
			bad.happy();
			GameSound.clear();
		}
	}

	private void drawStone(Graphics g) {
		// Draws one stone per row lost, filling from the top, e.g. 12 rows with lastLine 9 draws
		// two stones at rowGap*1 and rowGap*0.
		for (int i = 0; i < state.length - lastLine - 1; i++) {
			g.drawImage(img.imgStone[i], left,
					yPos + (state.length - lastLine - i - 2) * rowGap,
					Graphics.TOP | Graphics.LEFT);
		}
	}

	//取相同颜色的球
	private void findSameColorBall(int m, int n, int state1) {
		// Flood fill over same-colour neighbours. The +10000 mark makes a visited cell differ from
		// state1, so it is not counted twice in sameColorBall.
		if (state[m][n] != state1 || state[m][n] < 0)
			return;
		sameColorBall++;
		state[m][n] += 10000;
		// == binds tighter than ^, so this is (m even) XOR chellRow. Where it holds, neighbours in
		// the adjacent rows are at n-1 and n; otherwise they are at n and n+1.
		if (m % 2 == 0 ^ chellRow) {
			// 偶数行时
			if (m > 0) {
				if (n > 0)
					findSameColorBall(m - 1, n - 1, state1);
				if (n < state[m].length - 1)
					findSameColorBall(m - 1, n, state1);
			}
			if (n > 0)
				findSameColorBall(m, n - 1, state1);
			if (n < state[m].length - 1)
				findSameColorBall(m, n + 1, state1);
			if (m < state.length - 1) {
				if (n > 0)
					findSameColorBall(m + 1, n - 1, state1);
				if (n < state[m].length - 1)
					findSameColorBall(m + 1, n, state1);
			}
		} else {
			if (m > 0) {
				findSameColorBall(m - 1, n, state1);
				findSameColorBall(m - 1, n + 1, state1);
			}
			if (n > 0)
				findSameColorBall(m, n - 1, state1);
			if (n < state[m].length - 1)
				findSameColorBall(m, n + 1, state1);
			if (m < state.length - 1) {
				findSameColorBall(m + 1, n, state1);
				findSameColorBall(m + 1, n + 1, state1);
			}
		}
	}
	//标记与顶行相连的球
	private void findValidBall(int m, int n) {
		// Same neighbour walk as findSameColorBall, but it follows any ball and stops at empty or
		// already-marked (>= 100000) cells.
		if (state[m][n] < 0 || state[m][n] >= 100000)
			return;
		state[m][n] += 100000;
		if (m % 2 == 0 ^ chellRow) {
			// 偶数行时
			if (m > 0) {
				if (n > 0)
					findValidBall(m - 1, n - 1);
				if (n < state[m].length - 1)
					findValidBall(m - 1, n);
			}
			if (n > 0)
				findValidBall(m, n - 1);
			if (n < state[m].length - 1)
				findValidBall(m, n + 1);
			if (m < state.length - 1) {
				if (n > 0)
					findValidBall(m + 1, n - 1);
				if (n < state[m].length - 1)
					findValidBall(m + 1, n);
			}
		} else {
			if (m > 0) {
				findValidBall(m - 1, n);
				findValidBall(m - 1, n + 1);
			}
			if (n > 0)
				findValidBall(m, n - 1);
			if (n < state[m].length - 1)
				findValidBall(m, n + 1);
			if (m < state.length - 1) {
				findValidBall(m + 1, n);
				findValidBall(m + 1, n + 1);
			}
		}
	}

	//码球
	private boolean findClisionBallPos(int currentI, int currentJ, int state1) {
		// sx, sy is the hit cell's top-left corner. The ball counts as beside that cell while
		// ballY is within d of sy, as above it when smaller, and as below it when larger.
		int sx=left + cellSize * currentJ + (currentI + chellRowadj) % 2 * (cellSize>>1);
		int sy=ballTop + currentI * rowGap;
		int d = cellSize * orion.mid.Math.sin14(30) >> 15;
		int i=0,j=0;
		// A hit on row 11 or lower is reported as settled without placing a ball.
		if(currentI>=11)
			return true;
		if ((currentI + chellRowadj) % 2 == 0) {// 偶数
			// Beside the hit cell: the ball goes to the left or right neighbour in the same row,
			// depending on which side of sx it is.
			if (ballY >= sy - d && ballY <= sy + d) {
				if (ballX < sx) {// 左
					if (currentJ > 0 && state[currentI][currentJ - 1] < 0) {
						i = currentI;
						j = currentJ - 1;
						state[currentI][currentJ - 1] = state1;
					}else
						return false;
				} else {// 右
					if (currentJ <= 6 && state[currentI][currentJ + 1] < 0) {
						i = currentI;
						j = currentJ + 1;
						state[currentI][currentJ + 1] = state1;
					}else
						return false;
				}
			}
			// Above the hit cell: the ball goes to the upper-left or upper-right neighbour of this
			// row's parity.
			if (ballY < sy - d) {
				if (ballX < sx) {// 左
					if (currentJ > 0
							&& state[currentI - 1][currentJ - 1] < 0) {
						i = currentI - 1;
						j = currentJ - 1;
						state[currentI - 1][currentJ - 1] = state1;
					}else
						return false;
				} else {// 右
					if (currentJ <= 6
							&& state[currentI - 1][currentJ] < 0) {
						i = currentI - 1;
						j = currentJ;
						state[currentI - 1][currentJ] = state1;
					}else
						return false;
				}
			}
			if (ballY > sy + d) {
				if (ballX < sx) {// 左
					if (currentJ > 0
							&& state[currentI + 1][currentJ - 1] < 0) {
						i = currentI + 1;
						j = currentJ - 1;
						state[currentI + 1][currentJ - 1] = state1;
					}else
						return false;
				} else {// 右
					// Clamps to the last column of the shorter row below, e.g. column 7 of an
					// 8-cell row becomes column 6.
					if (currentJ >= state[currentI + 1].length) {
						currentJ = state[currentI + 1].length - 1;
					}
					if (state[currentI + 1][currentJ] < 0) {
						i = currentI + 1;
						j = currentJ;
						state[currentI + 1][currentJ] = state1;
					}else
						return false;
				}
			}
		} else {// 奇数
			if (ballY >= sy - d && ballY <= sy + d) {
				if (ballX <= sx) {// 左
					if (currentJ > 0 && state[currentI][currentJ - 1] < 0) {
						System.out.println("currj");
						i = currentI;
						j = currentJ - 1;
						state[currentI][currentJ - 1] = state1;
					}else
						return false;
				} else {// 右
					if (currentJ < state[currentI].length - 1 && state[currentI][currentJ + 1] < 0) {
						i = currentI;
						j = currentJ + 1;
						state[currentI][currentJ + 1] = state1;
					}else
						return false;
				}
			}
			if (ballY < sy - d) {
				if (ballX <= sx) {// 左
					if (state[currentI - 1][currentJ] < 0) {
						i = currentI - 1;
						j = currentJ;
						state[currentI - 1][currentJ] = state1;
					}else
						return false;
				} else {// 右
					if (currentJ <= 6 && state[currentI - 1][currentJ + 1] < 0) {
						i = currentI - 1;
						j = currentJ + 1;
						state[currentI - 1][currentJ + 1] = state1;
					}else
						return false;
				}
			}
			if (ballY > sy + d) {
				if (ballX <= sx) {// 左
					if (state[currentI + 1][currentJ] < 0) {
						i = currentI + 1;
						j = currentJ;
						state[currentI + 1][currentJ] = state1;
					}else
						return false;
				} else {// 右
					if (currentJ <= 6 && state[currentI + 1][currentJ + 1] < 0) {
						i = currentI + 1;
						j = currentJ + 1;
						state[currentI + 1][currentJ + 1] = state1;
					}else
						return false;
				}
			}
		}
		// Counts and marks the group that includes the newly placed ball, so the caller can decide
		// between dropBalls and resumeBalls.
		sameColorBall=0;
		findSameColorBall(i, j, state1);
		return true;
	}
	
	//画角度
    private void drawGear(Graphics g){
		int x = 16;
		int y = 150;
		// The gear frame changes every 2 degrees: 90 gives (45)%3 = 0, 94 gives 2 and 98 gives 1.
		g.drawImage(imgGear[(angle >> 1) % 3], left+2*cellSize + x,yPos + y , Graphics.TOP | Graphics.LEFT);
		g.drawImage(imgSGear[(angle >> 1) % 3],
				left+2*cellSize + x+30, yPos + y + 16, Graphics.TOP | Graphics.LEFT);
	}
    
    //画指示器
    private void drawPointer() {
		int x = 0;
		int y = 134;
		// The pointer frame grows with the distance from vertical, e.g. angle 70 uses frame
		// (90-70)>>2 = 5.
		if (angle >= 45 && angle <= 90) {
			graphic.drawImage(img.imgPointer[(90 - angle) >> 2],
					left+2*cellSize + x, yPos + y, Graphics.TOP | Graphics.LEFT);
		}

		if (angle > 90 && angle <= 135) {
			graphic.drawImage(img.imgPointer[(angle - 90) >> 2],
					left+2*cellSize + x, yPos + y, Graphics.TOP | Graphics.LEFT, MyGraphic.FLIP_HORIZONTAL);
		}
		if (angle < 45 && angle >= 0) {
			graphic.drawImage(img.imgPointer[(angle) >> 2],
					left+2*cellSize , yPos + y + x, Graphics.TOP | Graphics.LEFT, MyGraphic.FLIP_HORIZONTAL + 90);
		}
		if (angle > 135 && angle <= 180) {
			// Subtraction binds tighter than >>, so this is (180 - angle) >> 2, e.g. angle 150
			// uses frame 7.
			graphic.drawImage(img.imgPointer[90 - (angle - 90) >> 2], left+2*cellSize + x,
					yPos + y, Graphics.TOP | Graphics.LEFT, 90);
		}
	}
    
    
	//boss死时的效果
    public void bossClear(){
    	// The reward depends on the 12-round block: its score and the number and layout of Bonus
    	// sprites differ per block.
    	switch(round/12){
    	case 0:
    		score.addScore(1000000);
    		for(int i = 0; i < 2; i++) {
    			int s = spriteNum + 1;
				for(int m=0;m<spriteNum;m++){
					if(sprite[m]==null){
						s=m;
						break;
					}
				}
				sprite[s] = new Bonus(left + 20 + i % 2 * 60 + i * 30, 60, 18);
				if(spriteNum<s)
					spriteNum=s;
    		}
    		break;
    	case 1:
    		score.addScore(2000000);
    		for(int i = 0; i < 4; i++) {
    			int s = spriteNum + 1;
				for(int m=0;m<spriteNum;m++){
					if(sprite[m]==null){
						s=m;
						break;
					}
				}
				sprite[s] = new Bonus(left + 20 + i % 2 * 30 + i * 30, 60, 18);
				if(spriteNum<s)
					spriteNum=s;
    		}
    		break;
    	case 2:
    		score.addScore(3000000);
    		for(int i = 0; i < 3; i++) {
    			int s = spriteNum + 1;
				for(int m=0;m<spriteNum;m++){
					if(sprite[m]==null){
						s=m;
						break;
					}
				}
				sprite[s] = new Bonus(left + 20 + i % 2 * 60, 30 + i * 30, 21);
				if(spriteNum<s)
					spriteNum=s;
    		}
    		break;
    	case 3:
    		score.addScore(4000000);
    		for(int i = 0; i < 4; i++) {
    			int s = spriteNum + 1;
				for(int m=0;m<spriteNum;m++){
					if(sprite[m]==null){
						s=m;
						break;
					}
				}
				sprite[s] = new Bonus(left + 20 + i % 2 * 60, 20 + i * 30, 21);
				if(spriteNum<s)
					spriteNum=s;
    		}
    		break;
    	}
    	try {
			// Reads the stored episode flags, deletes the store and writes exactly four records
			// back. The store is closed first because MIDP refuses to delete an open record store.
			RecordStore rs = RecordStore.openRecordStore("loadgame", true);
			if(rs.getNumRecords()!=0){
				RecordEnumeration re = rs.enumerateRecords(null, null, false);
				while (re.hasNextElement()) {
					byte[] raw = re.nextRecord();
					ByteArrayInputStream bais  = new ByteArrayInputStream(raw);
					DataInputStream dis = new DataInputStream(bais);
					int index= dis.readInt();
					episode[index]=dis.readInt();
				}
			}
			rs.closeRecordStore();
			RecordStore.deleteRecordStore("loadgame");
			// Opens every block up to (round+1)/12, e.g. round 11 opens episodes 0 and 1; from
			// round 47 on nothing changes.
			for(int i=0;round<47 && i<=(round+1)/12;i++){
				episode[i]=0;
				
			}
			RecordStore ars = RecordStore.openRecordStore("loadgame", true);			
			for(int i=0;i<4;i++){
				ByteArrayOutputStream baos  = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);
				dos.writeInt(i);
				dos.writeInt(episode[i]);
				byte[] raw  = baos.toByteArray();
				ars.addRecord(raw, 0, raw.length);
			}
			ars.closeRecordStore();
    	}catch (Exception e) {
			e.printStackTrace();
		}		
    }
    
    //画所有的东西
    private void drawBoard(Graphics g) {
    	// first is static, so a single MyGraphic built around the first Graphics is reused for all
    	// later frames.
    	if (first) {
    		graphic = new MyGraphic(g, width, height,
    				176, 208);
    		first = false;
    	}
    	// Past the third round only the victory image is shown; the shoot key then restarts from
    	// round 0.
    	if(round>2){
    		g.drawImage(imgVictory,0,0,Graphics.LEFT|Graphics.TOP);
    		return ;
    	}
    	
    	try {
    		// Tiles a 4 by 5 grid of 40-pixel background patterns, with the pattern picked by
    		// round/4.
    		for (int countRow = 0; countRow < 5; countRow++) {
    			for (int countColomn = 0; countColomn < 4; countColomn++) {
    				g.drawImage(img.imgPattern[round/4],
    						10 + countColomn * 40,
    						10 + countRow * 40, 
    						Graphics.TOP | Graphics.LEFT);
    			}
    		}
			// The drawing order sets the layering: board, stones, balls, aim, upcoming balls,
			// flying ball, boss, sprites, then the HUD.
			g.drawImage(img.imgBoard, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(imgBridge,left + 4 * cellSize/2+3,yPos + 12 * rowGap+5,Graphics.TOP | Graphics.LEFT );
			g.drawImage(imgLine, left, yPos + 11*rowGap+5, Graphics.TOP | Graphics.LEFT );
			drawStone(g);
			drawBalls(g);
			drawGear(g);
			drawPointer();			
			
			g.drawImage(img.imgBall[nextState[0]],left + 7 * cellSize/2 ,yPos + 12 * rowGap+2, Graphics.TOP | Graphics.LEFT);
			g.drawImage(img.imgBall[nextState[1]], left+  4 * cellSize/2  , yPos + 12 * rowGap+6, Graphics.TOP | Graphics.LEFT);
			bigFish.draw(graphic);
			if (hasBall) {
				g.drawImage(img.imgBall[ballState], ballX, ballY,
						Graphics.TOP | Graphics.LEFT);
			}
			if (boss != null) {
				if (boss.isLive()) {
					// The boss hit test runs during drawing, and a hit consumes the flying ball.
					if(hasBall&&boss.hitAction(ballX, ballY,cellSize,cellSize,ballState)){
						hasBall = false;
					}
					boss.draw(graphic);
				}else{
					bossClear();
					boss = null;
				}
				
			}
			
			// Dead sprites are nulled here, which frees their slots for the slot search in
			// dropBalls and bossClear.
			for(int i=0;i<=spriteNum;i++){
				if(sprite[i]!=null){
					if(sprite[i].isLive()){
						sprite[i].draw(graphic);
					}else{
						sprite[i] = null;
					}
				}
			}
			score.draw(graphic);
			dog.draw(graphic);
			bad.draw(graphic);
			if(time > warnTime ){
				if(time%20<10){
					// Blinking countdown warning, e.g. time 130 shows frame (130-100)/20 = 1 on
					// frames where time % 20 < 10.
					int warnFrame = (time-warnTime)/20;
					g.drawImage(img.imgWarnT[warnFrame],left,yPos + 160,Graphics.TOP | Graphics.LEFT);
				}
			}
			// Darkens rows 2..7 behind the round-clear or PAUSE text.
			if(roundClear || pause) {
				for (int row = 2; row < 8; row++) {
					for (int column = 0; column < 8; column++) {
						g.drawImage(img.imgMask, left + (cellSize) * column,
								yPos + row * rowGap, Graphics.TOP
										| Graphics.LEFT);
	
					}
				}
			}
			if(roundClear) {
				roundClearProcess(graphic);
			}
			if(pause) {
				BigString.draw(graphic, 50, 68, "PAUSE");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	private void roundClearProcess(MyGraphic g) {
		// The bonus is computed once per clear and shrinks with slow play, e.g. round 1 cleared at
		// time 400 gives (100-20)^2 + 10000 = 16400.
		if(bonus == -1) {
			if(time < 2000){
				bonus = (100-time/20)*(100-time/20);
			}else{
				bonus = 10;
			}
			bonus += round*10000;
			canFire = false;
		}
		// Once bonus is set this is true until waitTime drops to 20, so CLEAR and BONUS show
		// first, then ROUND n, then GO from waitTime 8.
		if(bonus!=-1 && waitTime>20){
			BigString.draw(g, 40,40,"ROUND "+(round+1));
			BigString.draw(g, 50,60,"CLEAR");
			BigString.draw(g, 50,80,"BONUS");
			BigString.draw(g, 50,100,""+bonus);				
		}else{
			if(waitTime==8){
				GameSound.go();
			}
			if(waitTime>8){
				BigString.draw(g, 40,50,"ROUND "+(round+1));
			}else{
				BigString.draw(g, 70,80,"GO");
			}
		}
		// The next round's grid, boss and upcoming colours load while the CLEAR text is still
		// shown; a round past 2 loads nothing, and drawBoard then shows the victory image.
		if(waitTime==30){
			round ++;
			if(round>2)
			{				
			}else{
			    state = Rounds.getRoundsData(round);				
			    oldBoss=null;
			    createBoss();
			    lastLine = state.length-1;
				ballTop = BALLTOP;
				int tempNum=0;
				for(int i=0;i<MAXCOL;i++)
				{
					valueBalls[i]=false;
				}
				for(int i=0;i<state.length;i++)
				{
					for(int j=0;j<state[i].length;j++)
					{
						if(state[i][j]>0)
						{
							valueBalls[state[i][j]-1]=true;
							tempNum++;
						}
					}
				}
				while (true)
				{
					int l = Math.abs(random.nextInt())%MAXCOL;
					if(tempNum==0)
					{
						nextState[1] = l + 1;
						break;
					}
					else
					{
						if (valueBalls[l] == true)
						{
							nextState[1] = l + 1;
							break;
						}
					}
				}//end while
				nextState[0]=nextState[1];
				while (true)
				{
					int l = Math.abs(random.nextInt())%MAXCOL;
					if(tempNum==0)
					{
						nextState[1] = l + 1;
						break;
					}
					else
					{
						if (valueBalls[l] == true)
						{
							nextState[1] = l + 1;
							break;
						}
					}
				}//end while
			    ballState=nextState[0];
			}
		}
		
		
		// Both transfers can run in one call, e.g. 16400 adds 10000 and then 6400, leaving 0 so
		// waitTime starts counting down in the same frame.
		if(bonus>10000){
			score.addScore(10000);
			bonus -= 10000;
		}
		if(bonus>0 && bonus<=10000 ) {
			score.addScore(bonus);			
			bonus=0;			
			shake = 0;//更快一些 
		}
		if(bonus==0){
			waitTime--;
		}
		// Ends the clear sequence and re-enables firing, with the shot timer reset.
		if(bonus<=0 && waitTime<0){
			bonus = -1;
			roundClear = false;
			time = 0;
			waitTime = 40;
			canFire=true;
		}	
	}
	protected void keyPressed(int keyCode) {
			try {
			int gameAction = getGameAction(keyCode);
			switch(canvas){
	        case 0:		    	    
		    	int valueBallState = 0;
				if (keyCode == LeftKey) {// 左旋转
					// The first 4-degree step is applied immediately; go() applies rot on later
					// frames and clamps the angle there.
					if (angle <= 171) {
						rot = 4;
						afterKeyTime=1;
						angle += 4;
						dog.act(-1);
					}
					
				} else if (keyCode == RightKey) {// 右旋转
					if (angle >= 9) {
						rot = -4;
						angle -= 4;
						afterKeyTime=1;
						dog.act(1);
					}
									
				} else if (keyCode == ShootKey) {// 发球		
					if(round>2){
						round = 0;
						oldBoss = null;
						reDo();
						return;
					}
					// Shots are blocked during the round-clear sequence.
					if(canFire == false) {
						return;
					}
					synchronized (this) {
					if (hasBall == false && gameover == false) {
						bigFish.act();
						{
							hasBall = true;
							ballX = left + 7 * cellSize/2;
							ballY = yPos + height - 50;
							
							stepX = (8192+18 * orion.mid.Math.cos14(angle)) >> 14;
							stepY = (8192+18 * orion.mid.Math.sin14(angle)) >> 14;
							
							for (int m = 0; m < MAXCOL; m++) {
								valueBalls[m] = false;
							}
							for (int m = 0; m < state.length; m++) {
								for (int n = 0; n < state[m].length; n++) {
									if (state[m][n] > 0) {
										// A manual shot starts the same way as an automatic one in
										// waitTimeProcess, except that % 10000 keeps marked cells
										// inside the colour range.
										valueBalls[(state[m][n]-1)%10000] = true;
										valueBallState++;
									}
								}
							}
							ballState = nextState[0];									
							nextState[0] = nextState[1];
							while (true) {
								int l = Math.abs(random.nextInt()) % MAXCOL;
								if (valueBallState == 0) {
									nextState[1] = l + 1;
									break;
								} else {
									if (valueBalls[l] == true) {
										nextState[1] = l + 1;
										break;
									}
								}
							}// end while
							ballCount++;
							// While a boss is present, manual shots do not advance the move-down
							// counter.
							if(boss==null)
								shake++;
							time =0;
							GameSound.shoot();
						}
					}// end if
					}
					// After the game-over animation, the score is compared with every stored
					// record; beating any one, or an empty store, leads to name entry (canvas 4),
					// otherwise the game-over menu (canvas 3).
					if (gameover == true) {
						int currentScore = score.getScore();
						boolean canRecord=false;
						gameover=false;
						stop();
						try {
							RecordStore rs ;
							if(chellenage)
								rs = RecordStore.openRecordStore("chellenage", true);
							else
								rs = RecordStore.openRecordStore("score", true);
							if(rs.getNumRecords()!=0) {
								RecordEnumeration re = rs.enumerateRecords(null, null, false);
								while (re.hasNextElement()) {
									byte[] raw = re.nextRecord();
									ByteArrayInputStream bais  = new ByteArrayInputStream(raw);
									DataInputStream dis = new DataInputStream(bais);
									// Record layout: int index, int score, then PLAYER_NAME_LEN
									// chars of name, which are read and skipped.
									dis.readInt();
									/*逐条比较纪录中的分数,并跳过用户名*/

									if (currentScore > dis.readInt())
										canRecord = true;
									for (int index = 0; index < HiScore.PLAYER_NAME_LEN; index++) {
										dis.readChar();
									}
								}
							} else {
								canRecord = true;
							}
							rs.closeRecordStore();
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (canRecord) {
							canvas = 4;
							hiScore = new HiScore(new GMoverCommand(this),img,  this.score.getScore(), chellenage);
							repaint();
						} else {
							canvas = 3;
							gameOver.setContinue();// 设置continue项排在第一个
							repaint();
						}
					}
					return;
				}
				// The same key toggles pause on and off.
				if (keyCode == PauseKey) {
					if (pause == false) {
						pause();
						repaint();
					} else {
						this.resume();
					}
				}
				break;
			case 1:
				welcome.keyPressed(gameAction);
				repaint();
				break;
			case 2:
				option.keyPressed(gameAction, keyCode);
				repaint();
				break;
			case 3:
				gameOver.keyPressed(gameAction);
				repaint();
				break;
			case 4:
				hiScore.keyPressed(gameAction);
				repaint();
				break;
			case 5:
				loadGame.keyPressed(gameAction);
				repaint();
				break;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	private void allBallsMoveDown() {
		if(chellenage){
			// Challenge mode rotates the rows down, reuses the bottom row's array as the new top
			// row and refills it with random colours. Toggling chellRow makes each row keep its
			// length under the parity rule.
			int lastRow[] = state[state.length - 1];
			for (int l = state.length - 1; l > 0; l--) {
				state[l] = state[l - 1];
			}
			state[0] = lastRow;
			if(chellRow){
				chellRow = false;
				chellRowadj = 0; 
			}else{
				chellRow = true;
				chellRowadj = 1;
			}
			for (int l = 0; l < 1; l++) {
				for (int i = 0; i < state[l].length; i++) {
					state[l][i] = Math.abs(random.nextInt())
							% MAXCOL + 1;
				}
			}
			return ;
		}
		// Story mode moves the whole grid down by one row gap on screen and lowers the losing row
		// by one instead.
		ballTop += rowGap;
		    lastLine -= 1;		
	}
	
	/**
	 * Only the loader is set up here; everything else is created stage by stage in loadData() as
	 * paint() runs.
	 */
	public MyCanvas(HelloWord mid) {
		soundVol = MySound.soundVol;
		loader = new Load(20, 100, 136, 10);
		this.mid = mid;
		loading = true;
	}
	
	private void createBoss() {
		// Only round 2 creates a boss. For other rounds boss is left as it was, and the result is
		// cached in oldBoss; later calls re-init the cached boss on the new grid.
		if(oldBoss==null){
			switch (round) {
				case 2:
					boss = new SnakeBoss(state, left, yPos, cellSize * 7, cellSize * 6, cellSize);
			}
            oldBoss = boss;
		}else{
			boss = oldBoss;		
		    boss.init(state);
		}
	}
	
	protected void chellenage() {
		chellenage = true;
		// SHAKECOUNT is static: challenge mode allows 18 shots before rows move, story mode 13.
		SHAKECOUNT = 15;
	}
	
	protected void story() {
		chellenage = false;
		SHAKECOUNT = 10;
		chellRow = false;
		chellRowadj = 0;
	}
	
	protected void reStart(int index){
		reStart();
		// Index selects a 12-round block, and the grid is reloaded after reStart() has loaded
		// round 0.
		switch (index) {
		case 0:
			round = 0;
			break;
		case 1:
			round = 12;
			break;
		case 2:
			round = 24;
			break;
		case 3:
			round = 36;
			break;
		default:
			break;
		}
		state = Rounds.getRoundsData(round);
		
	    createBoss();
	}
	
	protected void reStart() {
		//随机颜色
		int tempNum=0;
		round = 0;
		foolCount = 0;
		pause = false;
		firstOver = true;
		bad.walk();
		boss = null;
		oldBoss = null;
		if(chellenage){
			// Rows alternate 8 and 7 cells according to the same parity rule used by the neighbour
			// searches; rows 0..4 get random colours 1..MAXCOL and the rest start empty.
			state = new int[MAXROW][];
			for (int w = 0; w < state.length; w++) {
				if (w % 2 == 0 ^ chellRow) {
					state[w] = new int[8];
				} else {
					state[w] = new int[7];
				}
				for (int i = 0; i < state[w].length; i++) {
					if (w <= 4) {
						state[w][i] = Math.abs(random.nextInt())
								% MAXCOL + 1;
					} else {
						state[w][i] = -1;
					}
				}
			}
		}else{
			state = Rounds.getRoundsData(round);
			createBoss();
		}
		this.score.setScore(0);
		for(int i=0;i<MAXCOL;i++)
		{
			valueBalls[i]=false;
		}
		for(int i=0;i<state.length;i++)
		{
			for(int j=0;j<state[i].length;j++)
			{
				if(state[i][j]>0)
				{
					valueBalls[state[i][j]-1]=true;
					tempNum++;
				}
			}
		}
		// Two draws fill both upcoming slots: the first is moved to nextState[0], which also
		// becomes the current ballState.
		while (true)
		{
			int l = Math.abs(random.nextInt())%MAXCOL;
			if(tempNum==0)
			{
				nextState[1] = l + 1;
				break;
			}
			else
			{
				if (valueBalls[l] == true)
				{
					nextState[1] = l + 1;
					break;
				}
			}
		}//end while
		nextState[0]=nextState[1];
		while (true)
		{
			int l = Math.abs(random.nextInt())%MAXCOL;
			if(tempNum==0)
			{
				nextState[1] = l + 1;
				break;
			}
			else
			{
				if (valueBalls[l] == true)
				{
					nextState[1] = l + 1;
					break;
				}
			}
		}//end while
	    ballState=nextState[0];
	    hasBall = false;
		warnTime = 100;
		shake = 0;
		ballTop = BALLTOP;
		lastLine = state.length-1;
	}
	protected void reDo()
	{
		// In challenge mode retrying is the same as a fresh start with a new random grid.
		if(chellenage){
			reStart();
			return;
		}
		//随机颜色
		int tempNum=0;
		state = Rounds.getRoundsData(round);
		createBoss();
		foolCount = 0;
		firstOver = true;
		pause = false;
		bad.walk();
		this.score.setScore(0);
		for(int i=0;i<MAXCOL;i++)
		{
			valueBalls[i]=false;
		}
		for(int i=0;i<state.length;i++)
		{
			for(int j=0;j<state[i].length;j++)
			{
				if(state[i][j]>0)
				{
					valueBalls[state[i][j]-1]=true;
					tempNum++;
				}
			}
		}
		while (true)
		{
			int l = Math.abs(random.nextInt())%MAXCOL;
			if(tempNum==0)
			{
				nextState[1] = l + 1;
				break;
			}
			else
			{
				if (valueBalls[l] == true)
				{
					nextState[1] = l + 1;
					break;
				}
			}			
		}
		nextState[0]=nextState[1];
		while (true)
		{
			int l = Math.abs(random.nextInt())%MAXCOL;
			if(tempNum==0)
			{
				nextState[1] = l + 1;
				break;
			}
			else
			{
				if (valueBalls[l] == true)
				{
					nextState[1] = l + 1;
					break;
				}
			}
		}
	    ballState=nextState[0];
	    hasBall = false;
		warnTime = 100;
		shake = 0;
		ballTop = BALLTOP;
		lastLine = state.length-1;
	}
	
	/**
	 * "=- 1" parses as "= -1", so both branches set the same value.
	 */
	protected void keyReleased(int keyCode) {
		if(keyCode == LeftKey) {
			rot = 0;
			afterKeyTime =-1;
		}else if(keyCode == RightKey) {
			afterKeyTime =- 1;
			rot = 0;
		}
	}
	
	public void paint(Graphics g) {
		// Each paint while loading draws the progress bar, runs one loading stage and schedules
		// another repaint until the loader reports completion.
		if(loading){
			loader.draw(g);
			loadData();
			if(loader.isComplete()){
				loading = false;
			}
			repaint();
			return;
		}
	    // Shares the monitor with the firing blocks, so a frame never sees a shot half set up.
	    synchronized(this){	    
	    switch(canvas)
	    {
	    case 0:
			if(run || pause) {
			    drawBoard(g);
			}			
	    	break;
	    case 1:
	    	welcome.paint(g);
	    	break;
	    case 2:
	    	option.paint(g);
	    	break;
	    case 3:
	    	gameOver.paint(g);
	    	break;
	    case 4:
	    	hiScore.paint(g);
	    	break;
	    case 5:
	    	loadGame.paint(g);
	    	break;
	    }
	    }
	}//end of paint	
	
	public void loadData() {
		// Stages run in order from -1 to 6, each advancing the progress bar and curLoadProgress,
		// so later stages can rely on objects created by earlier ones.
		switch (curLoadProgress) {
		case -1:
			++curLoadProgress;
			loader.inc(16);
			break;
		case 0:
			img = new Img();
			loader.inc(16);
			++curLoadProgress;
			break;
		case 1:
			new Bonus(0, 0, 0);
			welcome = new WelCome(mid, this, img);
			this.option = new Option(mid, this, img);
			this.gameOver = new GameOver(mid, this, img);
			this.loadGame = new LoadGame(mid, this, img);
			canvas = 1;
			loader.inc(16);
			++curLoadProgress;
			break;
		case 2:
			nextState=new int[2];
			imgGear = new Image[3];
	        imgSGear = new Image[3];
	        
			SmallString.getCharWidth();
		    firstOver = true;//第一次游戏时是gameover时开心

			try {
				// Seeds both high-score stores with three default records when they are empty, in
				// the layout keyPressed reads back.
				RecordStore rs= RecordStore.openRecordStore("score", true);
				if(rs.getNumRecords()  ==0)	{
					int mScore[]={1000000,10000,1000};
					String mName[]={"ACE ","ZED ","MAXI"};
					for(int i=0;i<3;i++)
					{
						ByteArrayOutputStream baos  = new ByteArrayOutputStream();
						DataOutputStream dos = new DataOutputStream(baos);
						dos.writeInt(i);
						dos.writeInt(mScore[i]);
						dos.writeChars(mName[i]);
						byte[] raw  = baos.toByteArray();
						rs.addRecord(raw, 0, raw.length);
					}
				}			
			    rs.closeRecordStore();
			    rs= RecordStore.openRecordStore("chellenage", true);
				if(rs.getNumRecords()  ==0)	{
					int mScore[]={1000000,10000,1000};
					String mName[]={"ACE ","ZED ","MAXI"};
					for(int i=0;i<3;i++)
					{
						ByteArrayOutputStream baos  = new ByteArrayOutputStream();
						DataOutputStream dos = new DataOutputStream(baos);
						dos.writeInt(i);
						dos.writeInt(mScore[i]);
						dos.writeChars(mName[i]);
						byte[] raw  = baos.toByteArray();
						rs.addRecord(raw, 0, raw.length);
					}
				}			
			    rs.closeRecordStore();
			} catch (Exception e) {
				e.printStackTrace();
			}
			loader.inc(16);
			++curLoadProgress;
			break;
		case 3:
			try {
				imgBridge = Image.createImage("/img/bridge.png");
				for (int i = 0; i < imgGear.length; i++) {
					imgGear[i] = Image.createImage("/img/gear" + i + ".png");
				}
				for (int i = 0; i < imgSGear.length; i++) {
					imgSGear[i] = Image
							.createImage("/img/sgear" + i + ".png");
				}
				imgLine = Image.createImage("/img/line.png");
				imgVictory = Image.createImage("/img/victory.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
			rowGap = cellSize * orion.mid.Math.cos14(30) >> 14;
			random = new Random();
			valueBalls=new boolean[MAXCOL];
			
			loader.inc(16);
			++curLoadProgress;
			break;
		case 4:
			new GameSound();
	        loader.inc(16);
			++curLoadProgress;
			break;
		case 5:
			score = new Score(150, 0, img);
			bigString = new BigString();
			dog = new Dog(left+5*cellSize+11,yPos+rowGap*11+cellSize/2+3);
			bad = new Bad(left-18,yPos+rowGap*11+cellSize/2+3);
			bigFish = new BigFish(left+1*cellSize,yPos+rowGap*11+cellSize/2+14);
	        
	        gameover = false;
	        // The measured size is replaced by a fixed 176x208, so the whole layout uses that
	        // size.
	        width = getWidth();
	        height = getHeight();	        
	        width = 176;
	        height = 208;
	        xPos = 0;
	    	state = Rounds.getRoundsData(round);
			lastLine = state.length-1;
	    	// The game thread starts only after everything go() uses (bad, dog, score, state)
	    	// exists.
	    	thread = new MyThread(this);
	    	thread.start();
	    	
			
			loader.setPercent(100);
			++curLoadProgress;
			break;
		case 6:
			// Stage 6 repeats until paint() sees the loader complete and clears loading.
			loader.complete();
			break;
		}
	}
    
	/**
	 * Calls go() every 20 ms forever, ignoring any exception, so one failed frame does not stop
	 * the game.
	 */
	static class MyThread extends Thread {
		private final MyCanvas game;

		MyThread(MyCanvas game) {
			this.game = game;			
		}

		public void run() {
			while (true) {
				try {
					sleep(20);
					game.go();
				} catch (Exception e) {
				}
			}

		}
	}
}
