/*
 * Runs a boss that moves over the ball grid on a 40-frame cycle driven by draw. In each cycle it
 * idles, charges with two weapon sprites, then glides to a random cell while two projectiles fly
 * toward random targets; at each cycle start it writes a random ball value into two grid cells.
 * hitAction removes one life when a corner of a given rectangle falls inside the boss's square. At
 * zero life, draw plays a 10-frame fall, after which isLive returns false and recolors the grid's
 * balls to one value.
 */
import com.aldazo.mid.MyGraphic;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class InsectBoss extends Boss {
  int squeenStartX;
  int squeenStartY;
  int canUseWidth;
  int canUseHeight;
  int ballR;
  int changePoint=2;
  Image[]img;
  Image[]img1;
  Image imgWeapon[];
  Image hasHitted;
  int times;
  int appearX;
  int appearY;
  int life;
  Random ran = new Random();
  int isHitLiftX;
  int isHitLiftY;
  /**
   * Ball grid indexed [row][column], held by reference and written by setWeapon, setWeapon1 and
   * setOneColor.
   */
  int[][]appearBall;
  int bossD;
  int rowGap;
  boolean hit;
  int newAppearX = 0;
  int newAppearY = 0;
  int oldAppearX = 0;
  int oldAppearY = 0;
  int changePer = 0;
  int weaponBallX = 0;
  int weaponBallY = 0;
  int weaponBallR = 0;
  int weaponBallC = 0;
  int weaponBallX1 = 0;
  int weaponBallY1 = 0;
  int weaponBallR1 = 0;
  int weaponBallC1 = 0; 
  int weaponPosX = 0;      
  int weaponPosY = 0;
  int weaponPosX1 = 0;      
  int weaponPosY1 = 0;  
  /**
   * Frames left in the fall animation, counted down from 10 by draw once life is gone.
   */
  int outScreen = 10;
  boolean bossIsAlive = true;
  
  
  public InsectBoss(int[][]appearBall ,int squeenStartX , int squeenStartY , int canUseWidth , int canUseHeight ,int ballR){
    // Field setup follows the image loads in the same try block, so a failed load leaves ballR,
    // rowGap and life at their defaults.
    try {
      img = new Image[4];
      img[0]=Image.createImage("/img/insect0.png");
      img[1]=Image.createImage("/img/insect1.png");
      img[2]=Image.createImage("/img/insect2.png");
      img[3]=Image.createImage("/img/insect3.png");
      img1 = new Image[4];
      img1[0]=Image.createImage("/img/insect00.png");
      img1[1]=Image.createImage("/img/insect01.png");
      img1[2]=Image.createImage("/img/insect02.png");
      img1[3]=Image.createImage("/img/insect03.png");
      imgWeapon = new Image[3];
      imgWeapon[0]=Image.createImage("/img/el0.png");
      imgWeapon[1]=Image.createImage("/img/el1.png");
      imgWeapon[2]=Image.createImage("/img/el2.png");
      hasHitted=Image.createImage("/img/insecthitted.png");
      this.appearBall = appearBall;
      setBossState(appearBall);
      this.squeenStartX = squeenStartX ;
      this.squeenStartY = squeenStartY ;
      //起始点
      this.canUseWidth = canUseWidth ;
      this.canUseHeight = canUseHeight ;
      //宽与高
      this.ballR = ballR ;
      bossD = 40;
      times = 0;
      life = 24;
      // cos14(30) times ballR, shifted right by 14 bits. rowGap turns a Y offset into a grid row
      // index.
      rowGap = orion.mid.Math.cos14(30)*ballR>>14; 
    }catch(Exception ee){
    	
    }
  }
  
  private void setAppearPos() {
	  // The absolute value of nextInt modulo the size gives 0..canUseWidth-1 and
	  // 0..canUseHeight-1. Both sizes must be positive, or the modulo throws.
	  newAppearX = Math.abs(ran.nextInt()%canUseWidth);
	  newAppearY = Math.abs(ran.nextInt()%canUseHeight);	  
  }
  
  private void setIsHitStatue(int isHitLiftX, int isHitLiftY) {
	  this.isHitLiftX = isHitLiftX;
	  this.isHitLiftY = isHitLiftY;
  }
  
  public void draw(MyGraphic graphic){
	if (life <= 0){bossIsAlive = false;}
	if(!bossIsAlive) {
		  // Y moves from appearY toward 240 in tenths: at outScreen 10 the offset is 0, and at 5
		  // it is half of 240-appearY. outScreen%4 picks a rotation of 0, 90, 180 or 270.
		  if(outScreen%4 == 0) graphic.drawImage(hasHitted, appearX , appearY + (240-appearY)*(10-outScreen)/10 ,Graphics.TOP|Graphics.LEFT);
		  if(outScreen%4 == 1) graphic.drawImage(hasHitted, appearX , appearY + (240-appearY)*(10-outScreen)/10 ,Graphics.TOP|Graphics.LEFT,90);
		  if(outScreen%4 == 2) graphic.drawImage(hasHitted, appearX , appearY + (240-appearY)*(10-outScreen)/10 ,Graphics.TOP|Graphics.LEFT,180);
		  if(outScreen%4 == 3) graphic.drawImage(hasHitted, appearX , appearY + (240-appearY)*(10-outScreen)/10 ,Graphics.TOP|Graphics.LEFT,270);
		  
		  GameSound.fall();
		  outScreen--;
		  return;
	}

	// At frame 40 the counter resets to 0, so one cycle runs over frames 0..39. The two grid
	// writes here use the weapon coordinates picked at frame 29 of the previous cycle.
	if(++times == 40){
		oldAppearX = appearX;
		oldAppearY = appearY;
		setAppearPos();
		setIsHitStatue(appearX - 3 , appearY - 3);
		setWeapon();
		setWeapon1();
		times = 0;
	}
    // Frames 31..39 call setBossPos nine times: eight glide steps and then a final snap to the
    // row's column grid.
    if(times>30){
    	setBossPos(newAppearX , newAppearY);
    	setIsHitStatue(appearX - 3 , appearY - 3);
        if(!hit){
        	if(life>10){
		        graphic.drawImage(img[times%2], appearX-3 , appearY-3 ,Graphics.TOP|Graphics.LEFT);
        }else{
		        graphic.drawImage(img1[times%2], appearX-3 , appearY-3 ,Graphics.TOP|Graphics.LEFT);
        }
        }else{
 	        graphic.drawImage(hasHitted, appearX-3 , appearY-3 ,Graphics.TOP|Graphics.LEFT,90);
        	
        }
     	// Each projectile moves from its launch point toward its target in tenths, from 1/10 at
     	// frame 31 to 9/10 at frame 39. The target here is still the raw offset from
     	// setWeaponBall, before setWeapon rebases it.
     	graphic.drawImage(imgWeapon[(times)%3], weaponPosX + (weaponBallX-weaponPosX)*(times-30)/10 , weaponPosY + (weaponBallY-weaponPosY)*(times-30)/10 ,Graphics.TOP|Graphics.LEFT);
     	graphic.drawImage(imgWeapon[(times)%3], weaponPosX1 + (weaponBallX1-weaponPosX1)*(times-30)/10 , weaponPosY1 + (weaponBallY1-weaponPosY1)*(times-30)/10 ,Graphics.TOP|Graphics.LEFT);
   }
		// Frames 0..15 are the idle phase, alternating frames 0 and 1 of img, or of img1 once life
		// is 10 or less.
		if(times<=15){
	        if(!hit){
	        	if(life>10){
			        graphic.drawImage(img[times%2], appearX -3, appearY -3 ,Graphics.TOP|Graphics.LEFT);
	        }else{
			        graphic.drawImage(img1[times%2], appearX -3, appearY -3,Graphics.TOP|Graphics.LEFT);
	        }
	        }else{
	 	        graphic.drawImage(hasHitted, appearX -3, appearY -3,Graphics.TOP|Graphics.LEFT,90);
	        	
	        }
		}
        // Frames 16..30 are the charge phase, showing frame 2 on every fourth frame and frame 3
        // otherwise, with the weapon sprites held beside the boss.
        if(times>15&&times<=30){
	        if(!hit){
	        	if(life>10){
	        	   if(times%4 == 0)
	        	   {
	        		   graphic.drawImage(img[2], appearX-3 , appearY -3,Graphics.TOP|Graphics.LEFT);
	        	   }else{
	        		   graphic.drawImage(img[3], appearX-3 , appearY -3,Graphics.TOP|Graphics.LEFT);
	        	   }
	        }
	        else{
           	    if(times%4 == 0)
    		    {
    			   graphic.drawImage(img1[2], appearX-3 , appearY -3,Graphics.TOP|Graphics.LEFT);
    		    }
    		    else
    		    {
    			   graphic.drawImage(img1[3], appearX-3 , appearY -3,Graphics.TOP|Graphics.LEFT);
    		    }
	           }
	        }else{
	     	    GameSound.hit();	        	
	 	        graphic.drawImage(hasHitted, appearX -3 , appearY-3 ,Graphics.TOP|Graphics.LEFT,90);
	        	
	        }
	     	graphic.drawImage(imgWeapon[(times)%3], appearX -3 , appearY + 21 ,Graphics.TOP|Graphics.LEFT);
	     	graphic.drawImage(imgWeapon[(times)%3], appearX + 25 , appearY +21 ,Graphics.TOP|Graphics.LEFT);
	     	// Frame 29 fixes the launch points at the sprite positions and picks the targets used
	     	// by the glide and later by setWeapon.
	     	if(times == 29){
	     		weaponPosX = appearX - 3;
	     		weaponPosY = appearY + 21;
	     		weaponPosX1 = appearX + 25;
	     		weaponPosY1 = appearY + 21;
	     		 
	     		setWeaponBall();
	     		setWeaponBall1();
	     	}
        }
        // The hit flag lasts one frame; hitAction must set it again for the hit sprite to show on
        // the next frame.
        hit=false;	
     // life bar colour
     graphic.setColor(0x0030 | ((165+(life*3))<<8) | (255-life*3)<<16);
	
	 graphic.fillRect(squeenStartX + 2 , squeenStartY+1, 3*(life), 5);
  }
  
  /**
   * Tests the top-left, bottom-right, top-right and bottom-left corners, each moved changePoint
   * pixels inward, against the bossD square at isHitLift using strict bounds. For example, with
   * the square at (100,50), a 16x16 rectangle at (95,60) misses with its top-left corner, but its
   * bottom-right point (109,74) lands inside. At most one life is lost per call.
   */
  public boolean hitAction(int x,int y,int w,int h,int ballState){

      hit=true;
      if(x+changePoint>isHitLiftX&&x+changePoint<isHitLiftX+bossD&&y+changePoint>isHitLiftY&&y+changePoint<isHitLiftY+bossD){
        life--;
        return true;
      }
      if(x+w-changePoint>isHitLiftX&&x+w-changePoint<isHitLiftX+bossD&&y+h-changePoint>isHitLiftY&&y+h-changePoint<isHitLiftY+bossD){
        life--;
        return true;
      }
      if(x+w-changePoint>isHitLiftX&&x+w-changePoint<isHitLiftX+bossD&&y+changePoint>isHitLiftY&&y+changePoint<isHitLiftY+bossD){
        life--;
        return true;
      }
      if(x+changePoint>isHitLiftX&&x+changePoint<isHitLiftX+bossD&&y+h-changePoint>isHitLiftY&&y+h-changePoint<isHitLiftY+bossD){
        life--;
        return true;
      }
      hit=false;
      return false;
  }
  
  /**
   * Once outScreen has run out, every call also recolors the grid.
   */
  public boolean isLive(){
	  if (outScreen>0)
    {return true;}
    setOneColor();
    return false;
  }
  
  /**
   * For changePer 0..7, each call places the boss (changePer+1)/8 of the way along. Y moves by
   * whole rows (delta/rowGap) times ballR, and X moves by the delta rounded down to a multiple of
   * ballR, both offset by squeenStart. The ninth call snaps X to the column grid, shifting odd
   * rows right by ballR/2, and resets changePer without touching Y.
   */
  private void setBossPos(int newAppearX , int newAppearY){
	  if(changePer<8) {
		  appearY = oldAppearY +(newAppearY-oldAppearY)/rowGap*ballR*(changePer+1)/8 + squeenStartY;
		  appearX = oldAppearX +(newAppearX-oldAppearX)/ballR*ballR*(changePer+1)/8 + squeenStartX;
		  changePer++;
		  return ;
	  }

	  
	  if(newAppearY/rowGap%2 !=0){
		  appearX =  squeenStartX + ballR/2 + (newAppearX/ballR)*ballR;
	  }else{
	      appearX =  squeenStartX + (newAppearX/ballR)*ballR;
	  }
	  changePer=0;	  	  
  }
  
  private void setWeaponBall(){
	  weaponBallX = Math.abs(ran.nextInt()%canUseWidth);
	  weaponBallY = Math.abs(ran.nextInt()%canUseHeight); 
  }
  
  private void setWeaponBall1(){
	  weaponBallX1 = Math.abs(ran.nextInt()%canUseWidth);
	  weaponBallY1 = Math.abs(ran.nextInt()%canUseHeight); 	  
  }

  
  /**
   * Turns the raw offset into a row (Y/rowGap) and a column. For example, with ballR 16,
   * squeenStartX 10 and X 50, an odd row gives X = 10+8+48 = 66 and column (66-10-8)/16 = 3, while
   * an even row gives X = 58 and column 3.
   */
  private void setWeapon(){
	  weaponBallR = weaponBallY/rowGap;
	  if(weaponBallR%2 !=0){
		  weaponBallX = squeenStartX + ballR/2 + (weaponBallX/ballR)*ballR;
		  weaponBallC = (weaponBallX - squeenStartX - ballR/2)/ballR;
	  }else{
	      weaponBallX =  squeenStartX + (weaponBallX/ballR)*ballR;
			weaponBallC = (weaponBallX - squeenStartX)/ballR;	   
	  }
	  
	  GameSound.light();
	  // The absolute value of nextInt%8, plus 1, always falls in 1..8.
	  appearBall[weaponBallR][weaponBallC] = Math.abs(ran.nextInt()%8)+ 1;
  }
  
  private void setWeapon1(){
	  weaponBallR1 = weaponBallY1/rowGap;
	  if(weaponBallR1%2 !=0){
		  weaponBallX1 = squeenStartX + ballR/2 + (weaponBallX1/ballR)*ballR;
		  weaponBallC1 = (weaponBallX1 - squeenStartX - ballR/2)/ballR;
	  }else{
	      weaponBallX1 =  squeenStartX + (weaponBallX1/ballR)*ballR;
			weaponBallC1 = (weaponBallX1 - squeenStartX)/ballR;	   
	  }
	  System.out.println(weaponBallR1+" "+weaponBallC1);
	  appearBall[weaponBallR1][weaponBallC1] = Math.abs(ran.nextInt()%8)+ 1;	  
  }
  
  /**
   * Revives the boss for a new grid; times, position and changePer keep their current values.
   */
  public void init(int[][] appearBall ){
	  try {
		  life = 24;
		  this.appearBall = appearBall;
		  outScreen = 10;
		  bossIsAlive = true;
	  }catch(Exception e){
		  
	  }
  }
  
  /**
   * One random value from 1..8 replaces every cell above 0, and cells at 0 or below stay as they
   * are.
   */
  private void setOneColor(){
	  int color = Math.abs(ran.nextInt()%8)+1;          

	  for(int i=0 ;i<appearBall.length ;i++ ){
		  for(int j=0 ;j<appearBall[i].length ;j++ ){
			  if(appearBall[i][j]>0) appearBall[i][j]= color;
		  }
	  }
	  
  }
  
}
