/*
 * Loads every game image from /img/ in the constructor and exposes them as public fields. All
 * loads share one try block, so the first failed load stops loading and leaves that field and
 * every later one null.
 */
import javax.microedition.lcdui.Image;

class Img 
{
	public static Image[] imgBall;
	public Image[] imgFish = new Image[8];
	public Image imgBoard;
	public Image imgBack;
	public Image[] imgPointer = new Image[12];
	public Image imgGameover;
	public Image[][] imgBreakBall = new Image[8][3];	
	public Image[] imgStone = new Image[10];
	public Image[] imgWarnT = new Image[5];
	public Image[] imgPattern = new Image[12];
	public Image imgMiniBoard;
	public Image imgMask;	
	
	public Img() {
		// imgBall is static, so each new Img replaces the array that every instance sees.
		imgBall = new Image[9];
    	try {
    		for(int i=0; i<imgPattern.length; i++) {
    			imgPattern[i] = Image.createImage("/img/pattern" + i + ".png");
    		}
    		
    		for(int i=0; i<imgBall.length; i++) {
        		imgBall[i] = Image.createImage("/img/ball" + i + ".png");
        	}
        	
        	for(int i=0; i<imgFish.length; i++) {
        		imgFish[i] = Image.createImage("/img/fish" + i + ".png");
        	}
        	
        	for(int i=0; i<imgWarnT.length; i++) {
        		imgWarnT[i] = Image.createImage("/img/warnt" + i + ".png");
        	}
        	
        	for(int i=0; i<imgStone.length; i++) {
        		imgStone[i] = Image.createImage("/img/stone" + i + ".png");
        	}
        	
        	for(int i=0; i<imgPointer.length; i++) {
        		// The file names count down by 4: i=0 loads p90.png and i=11 loads p46.png.
        		imgPointer[i] = Image.createImage("/img/p" + (90-(i*4)) + ".png");
        	}
        	
        	// The files are numbered 1..8 with frames 0..2 and are stored one index lower, so
        	// breakball1-0.png goes to imgBreakBall[0][0].
        	for(int i=1; i <=imgBreakBall.length; i++) {
        		for(int j=0; j<3; j++) {
        			imgBreakBall[i-1][j] = Image.createImage("/img/breakball" + i + "-"+j+".png");
        		}
        	}
    		
        	imgBoard = Image.createImage("/img/board.png");
    		imgBack = Image.createImage("/img/back.png");
        	imgGameover = Image.createImage("/img/gameover.png");
        	imgMiniBoard = Image.createImage("/img/miniboard.png");
        	imgMask = Image.createImage("/img/mask.png");
        	
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    	
	}
}
