/*
 * Drives a snake-shaped boss over the shared ball grid. A head and eight body segments follow a
 * ten-slot position history, and the head turns at random or at the area's edges. Every 40 frames
 * two segments drop random colored balls into appearBall. draw does all per-frame work, including
 * firing, the hit flash, movement every third tick and the life bar, so its call rate sets the
 * boss's speed. hitAction tests the player's corners against a 30-pixel square near the head and
 * takes one life per hit. At zero life, draw plays a ten-frame scatter, then isLive returns false
 * and gives every grid ball the same color.
 */
import com.aldazo.mid.MyGraphic;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SnakeBoss extends Boss {
	int screenStartX, screenStartY;
	// ballR 直径
	int canUseWidth, canUseHeight, ballR;
	Image img;
	Image[] img1;
	Image hitted;
	// 计数处理两次扔炸弹的时间点
	int times, appearX, appearY;
	int life;
	Random ran = new Random();
	// 判断BOSS可被攻击的位置
	int isHitLiftX, isHitLiftY;
	/**
	 * Grid indexed [row][column]; cells above zero hold balls, and the boss writes colors 1..8
	 * into it.
	 */
	int[][] appearBall;
	// 两次离左边最近点的长度差
	int changePoint;
	// BOSS可被攻击部位的最长
	int bossD;
	boolean isMoveLift = true;
	int changeArrayH, changeArrayC;
	// 可运行的区域内BOSS 球跟球之间差的行数，跟y一起算实际的距离。
	int rowGap;
	boolean hit;
	// 记录历史位置的数组,数组下标小，离头结点越近
	int[][] oldPos;
	// 代表行进的方向：0，下；1，左；2，右；3，上。
	int[] direct;
	int moveDirect;
	/**
	 * Counts down the death-animation frames; each dead draw lowers it by one, and isLive turns
	 * false at zero.
	 */
	int outScreen = 10;
	boolean bossIsAlive = true;

	/**
	 * 构造函数里面做初始化
	 * 
	 * @param appearBall
	 * @param screenStartX
	 * @param screenStartY
	 * @param screenWidth
	 * @param screenHeight
	 * @param ballR
	 */
	public SnakeBoss(int[][] appearBall, int screenStartX, int screenStartY,
			int screenWidth, int screenHeight, int ballR) {
		try {
			img1 = new Image[3];
			hitted = Image.createImage("/img/el0.png");
			img = Image.createImage("/img/snakehead4.png");
			for (int i = 0; i < 3; i++)
				img1[i] = Image.createImage("/img/snakebody" + (i + 1) + ".png");
			this.appearBall = appearBall;
			setBossState(appearBall);
			this.screenStartX = screenStartX;
			this.screenStartY = screenStartY;
			canUseWidth = screenWidth;
			canUseHeight = screenHeight;
			// setAppearPos reads screenStartX and screenStartY, so it must come after they are
			// assigned.
			setAppearPos();
			this.ballR = ballR;
			bossD = 30;
			times = 0;
			changePoint = 2;
			life = 24;
			// ballR is assigned just above because it is used here; if cos14 is scaled by 2^14,
			// ballR 16 gives 16*0.866, truncated to 13.
			rowGap = ballR * orion.mid.Math.cos14(30) >> 14;

			// Slot 0 is the head, slots 1..8 are drawn as body, and slot 9 only receives the value
			// shifted out of slot 8.
			oldPos = new int[10][2];
			direct = new int[10];
			moveDirect = 0;

			setIsHitStatue(appearX, appearY);
			// Every slot starts at the appear point, so the body begins stacked under the head and
			// unfolds as the head moves.
			for (int i = 0; i < 10; i++) {
				oldPos[i][0] = appearX;
				oldPos[i][1] = appearY;
				direct[i] = 0;
			}

			changeArrayH = 0;
			changeArrayC = 0;
		} catch (Exception e) {
		}
	}

	private void setAppearPos() {
		appearX = screenStartX;
		appearY = screenStartY;
	}

	private void setIsHitStatue(int isHitLiftX, int isHitLiftY) {
		this.isHitLiftX = isHitLiftX;
		this.isHitLiftY = isHitLiftY;
	}

	/**
	 * 画图
	 */
	public void draw(MyGraphic graphics) {
		// The death check lives in draw, so life reaching zero in hitAction takes effect on the
		// next frame.
		if (life <= 0)
			bossIsAlive = false;
		if (!bossIsAlive) {
			int deltax, deltay;
			deltax = -20;
			deltay = -20;
			// Each segment moves toward a fixed target by (10 - outScreen)/10; at outScreen 1, a
			// segment at x 50 heading for -20 is drawn at 50 + (-70)*9/10 = -13.
			graphics.drawImage(img1[java.lang.Math.abs(ran.nextInt() % 3)],
					oldPos[0][0] + (deltax - oldPos[0][0]) * (10 - outScreen)
							/ 10, oldPos[0][1] + (deltay - oldPos[0][1])
							* (10 - outScreen) / 10, Graphics.LEFT
							| Graphics.TOP);
			deltax = 90;
			deltay = -20;
			graphics.drawImage(img1[java.lang.Math.abs(ran.nextInt() % 3)],
					oldPos[1][0] + (deltax - oldPos[1][0]) * (10 - outScreen)
							/ 10, oldPos[1][1] + (deltay - oldPos[1][1])
							* (10 - outScreen) / 10, Graphics.LEFT
							| Graphics.TOP);
			deltax = 200;
			deltay = -20;
			graphics.drawImage(img1[java.lang.Math.abs(ran.nextInt() % 3)],
					oldPos[2][0] + (deltax - oldPos[2][0]) * (10 - outScreen)
							/ 10, oldPos[2][1] + (deltay - oldPos[2][1])
							* (10 - outScreen) / 10, Graphics.LEFT
							| Graphics.TOP);
			deltax = 200;
			deltay = 100;
			graphics.drawImage(img1[java.lang.Math.abs(ran.nextInt() % 3)],
					oldPos[3][0] + (deltax - oldPos[3][0]) * (10 - outScreen)
							/ 10, oldPos[3][1] + (deltay - oldPos[3][1])
							* (10 - outScreen) / 10, Graphics.LEFT
							| Graphics.TOP);
			deltax = 200;
			deltay = 240;
			graphics.drawImage(img1[java.lang.Math.abs(ran.nextInt() % 3)],
					oldPos[4][0] + (deltax - oldPos[4][0]) * (10 - outScreen)
							/ 10, oldPos[4][1] + (deltay - oldPos[4][1])
							* (10 - outScreen) / 10, Graphics.LEFT
							| Graphics.TOP);
			deltax = 90;
			deltay = 240;
			graphics.drawImage(img1[java.lang.Math.abs(ran.nextInt() % 3)],
					oldPos[5][0] + (deltax - oldPos[5][0]) * (10 - outScreen)
							/ 10, oldPos[5][1] + (deltay - oldPos[5][1])
							* (10 - outScreen) / 10, Graphics.LEFT
							| Graphics.TOP);
			deltax = -20;
			deltay = 240;
			graphics.drawImage(img1[java.lang.Math.abs(ran.nextInt() % 3)],
					oldPos[6][0] + (deltax - oldPos[6][0]) * (10 - outScreen)
							/ 10, oldPos[6][1] + (deltay - oldPos[6][1])
							* (10 - outScreen) / 10, Graphics.LEFT
							| Graphics.TOP);
			deltax = -20;
			deltay = 100;
			graphics.drawImage(img1[java.lang.Math.abs(ran.nextInt() % 3)],
					oldPos[7][0] + (deltax - oldPos[7][0]) * (10 - outScreen)
							/ 10, oldPos[7][1] + (deltay - oldPos[7][1])
							* (10 - outScreen) / 10, Graphics.LEFT
							| Graphics.TOP);
			GameSound.fall();
			outScreen--;
			return;
		}
		// On every 40th frame, balls drop 18 pixels left of segments 6 and 5, and times resets to
		// 0.
		if (++times % 40 == 0) {
			setBossWeapon((oldPos[6][0] - 18), oldPos[6][1]);
			setBossWeapon(oldPos[5][0] - 18, (oldPos[5][1]));
			times = 0;
		}

		// The hit square follows the head each frame, 18 pixels left of the head's drawn position.
		setIsHitStatue(oldPos[0][0] - 18, oldPos[0][1]);

		// direct only ever holds 0..3, so exactly one of these branches draws the head.
		if (direct[0] == 0)
			graphics.drawImage(img, oldPos[0][0], oldPos[0][1], Graphics.LEFT
					| Graphics.TOP, 180);
		if (direct[0] == 1)
			graphics.drawImage(img, oldPos[0][0], oldPos[0][1], Graphics.RIGHT
					| Graphics.TOP, 90);
		if (direct[0] == 2)
			graphics.drawImage(img, oldPos[0][0], oldPos[0][1], Graphics.LEFT
					| Graphics.TOP, 270);
		if (direct[0] == 3)
			graphics.drawImage(img, oldPos[0][0], oldPos[0][1], Graphics.LEFT
					| Graphics.VCENTER);

		// When a shot landed since the last frame, the body is drawn with the hit image; clearing
		// hit afterwards makes the flash last one frame.
		if (!hit) {
			for (int i = 1; i <= 8; i++)
				graphics.drawImage(img1[java.lang.Math
						.abs(ran.nextInt() % 3)], oldPos[i][0], oldPos[i][1],
						Graphics.LEFT | Graphics.TOP);
		} else {
			GameSound.hit();
			for (int i = 1; i <= 8; i++)
				graphics.drawImage(hitted, oldPos[i][0], oldPos[i][1],
						Graphics.LEFT | Graphics.TOP);
		}
		hit = false;

		// The head steps 16 pixels whenever times is a multiple of 3, including the 0 right after
		// a firing reset.
		if (times % 3 == 0)
			setNewPos(oldPos[0][0], oldPos[0][1]);

		// The bar shifts from green toward red as life falls: at 24, red is 183 and green 237; at
		// 0, red is 255 and green 165. Its width is life*3, 72 pixels when full.
		graphics.setColor((255 - life * 3) << 16 | (165 + life * 3) << 8 | 0x30);
		graphics.fillRect(screenStartX + 2, screenStartY + 1, life * 3, 5);
	}

	public boolean hitAction(int bobX, int bobY, int bobWidth, int bobHeight,
			int ballState) {
		// hit is set first and cleared only on a miss, so draw flashes only after a landed shot.
		hit = true;
		// 判断方式：比较数轴上点的大小
		// 依次检查飞船的四个角是否落在BOSS可被攻击的区域内
		if (bobX + changePoint > isHitLiftX
				&& bobX + changePoint < isHitLiftX + bossD
				&& bobY + changePoint > isHitLiftY
				&& bobY + changePoint < isHitLiftY + bossD) {
			life--;
			return true;
		}
		if (bobX + bobWidth - changePoint > isHitLiftX
				&& bobX + bobWidth - changePoint < isHitLiftX + bossD
				&& bobY + bobHeight - changePoint > isHitLiftY
				&& bobY + bobHeight - changePoint < isHitLiftY + bossD) {
			life--;
			return true;
		}
		if (bobX + bobWidth - changePoint > isHitLiftX
				&& bobX + bobWidth - changePoint < isHitLiftX + bossD
				&& bobY + changePoint > isHitLiftY
				&& bobY + changePoint < isHitLiftY + bossD) {
			life--;
			return true;
		}
		if (bobX + changePoint > isHitLiftX
				&& bobX + changePoint < isHitLiftX + bossD
				&& bobY + bobHeight - changePoint > isHitLiftY
				&& bobY + bobHeight - changePoint < isHitLiftY + bossD) {
			life--;
			return true;
		}
		hit = false;
		return false;
	}

	/**
	 * Once outScreen reaches zero, every call also recolors all the balls.
	 */
	public boolean isLive() {
		if (outScreen > 0)
			return true;
		else {
			setOneColor();
			return false;
		}
	}

	private void setBossWeapon(int x, int y) {
		// One row per rowGap below screenStartY; y 100, screenStartY 12 and rowGap 13 give row 6.
		// Row and column must fall inside appearBall, or the write throws.
		int row = (y - screenStartY) / rowGap;
		int c;
		// The half-ball terms cancel, so both branches give c = x / ballR under integer division:
		// x 50 with ballR 16 gives column 3.
		if (((y / rowGap) % 2) != 0) {
			// x 对齐
			c = (screenStartX + ballR / 2 + (x / ballR) * ballR - screenStartX - ballR / 2)
					/ ballR;
		} else {
			// x 对齐
			c = (screenStartX + (x / ballR) * ballR - screenStartX) / ballR;
		}
		GameSound.light();
		appearBall[row][c] = java.lang.Math.abs(ran.nextInt() % 8) + 1;
	}

	// 安排蛇头运动
	private void setNewPos(int x, int y) {
		// tmp picks one of two turns; if the chosen turn would leave the area, the head stays put
		// this step.
		int tmp = java.lang.Math.abs(ran.nextInt() % 2);
		switch (moveDirect) {
		// 向下移动
		case 0:
			// abs(nextInt() % 12) ranges over 0..11, so 10 of 12 outcomes keep going straight when
			// there is room.
			if (java.lang.Math.abs(ran.nextInt() % 12) <= 9
					&& y + 16 <= screenStartY + canUseHeight) {
				// 接着向下走,走16个像素
				setPosArray(x, y + 16, moveDirect);
				break;
			}
			if (tmp == 0 && x - 16 >= screenStartX) {
				moveDirect = 1;
				// 向左走,走16个像素
				setPosArray(x - 16, y, moveDirect);
			}
			// A turn to the right needs x + 32 inside the area, twice the 16-pixel step.
			if (tmp == 1 && x + 32 <= screenStartX + canUseWidth) {
				moveDirect = 2;
				// 向右走,走16个像素
				setPosArray(x + 16, y, moveDirect);
			}
			break;
		// 向左移动
		case 1:
			if (java.lang.Math.abs(ran.nextInt() % 12) <= 9
					&& x > screenStartX) {
				// 接着向左走
				setPosArray(x - 16, y, moveDirect);
				break;
			}
			if (tmp == 0 && y - 16 >= screenStartY) {
				moveDirect = 3;
				// 向上走,走16个像素
				setPosArray(x, y - 16, moveDirect);
			}
			if (tmp == 1 && y + 32 <= screenStartY + canUseHeight) {
				moveDirect = 0;
				// 向下走,走16个像素
				setPosArray(x, y + 16, moveDirect);
			}
			break;
		// 向右移动
		case 2:
			if (java.lang.Math.abs(ran.nextInt() % 12) <= 9
					&& x < screenStartX + canUseWidth - 16) {
				// 接着向右走,走16个像素
				setPosArray(x + 16, y, moveDirect);
				break;
			}
			if (tmp == 1 && y - 16 >= screenStartY) {
				moveDirect = 3;
				// 向上走,走16个像素
				setPosArray(x, y - 16, moveDirect);
			}
			if (tmp == 0 && y + 32 <= screenStartY + canUseHeight) {
				moveDirect = 0;
				// 向下走,走16个像素
				setPosArray(x, y + 16, moveDirect);
			}
			break;
		// 向上移动
		case 3:
			if (java.lang.Math.abs(ran.nextInt() % 12) <= 9 && y > screenStartY) {
				// 接着向上走
				setPosArray(x, y - 16, moveDirect);
				break;
			}
			if (tmp == 1 && x - 16 >= screenStartX) {
				moveDirect = 1;
				// 向左走,走16个像素
				setPosArray(x - 16, y, moveDirect);
			}
			if (tmp == 0 && x + 32 <= screenStartX + canUseWidth) {
				moveDirect = 2;
				// 向右走,走16个像素
				setPosArray(x + 16, y, moveDirect);
			}
			break;
		}
	}

	// 重新安排历史位置的数组
	private void setPosArray(int x, int y, int dir) {
		// Copies from the tail toward the head so no slot is overwritten before it is copied; slot
		// 9's old value is dropped.
		for (int k = 8; k >= 0; k--) {
			oldPos[k + 1][0] = oldPos[k][0];
			oldPos[k + 1][1] = oldPos[k][1];
			// 记录各BOSS 身体的方向
			direct[k + 1] = direct[k];
		}
		oldPos[0][0] = x;
		oldPos[0][1] = y;
		direct[0] = dir;
	}

	// 重置BOSS
	public void init(int[][] appearBall) {
		// Positions, directions and the frame counter are left as they were, so a reset boss
		// resumes from its last spot.
		try {
			life = 24;
			this.appearBall = appearBall;
			outScreen = 10;
			bossIsAlive = true;
		} catch (Exception e) {
		}
	}

	private void setOneColor() {
		// Every existing ball gets one shared random color from 1 to 8; cells at zero or below are
		// left alone.
		int color = java.lang.Math.abs(ran.nextInt() % 8) + 1;
		for (int i = 0; i < appearBall.length; i++) {
			for (int j = 0; j < appearBall[i].length; j++) {
				if (appearBall[i][j] > 0) {
					appearBall[i][j] = color;
				}
			}
		}
	}
}
