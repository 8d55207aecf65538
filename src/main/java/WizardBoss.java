/*
 * Animates and runs a wizard boss over a ball board, driven by repeated draw calls on a 40-frame
 * cycle counted in times. For frames 0 to 30 the wizard bobs in a small loop while up to eight
 * balls appear on a ring around it. For frames 31 to 39 setBossPos glides it in eight steps toward
 * a random target while the eight balls fly into one board row, and on the ninth step that row of
 * appearBall is overwritten with colours 1 to 8; every third cycle setWeapon also paints a random
 * row one colour. hitAction tests a ball's box against the hitbox that draw keeps updating,
 * lowering life and starting a ten-frame hit animation, and once life reaches zero draw plays a
 * ten-frame fall and isLive turns false, recolouring the board.
 */
import com.aldazo.mid.MyGraphic;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class WizardBoss extends Boss {

    /**
     * Eight (x, y) spots on a ring around the wizard, filled by setWizardWeaponPos; spot i is also
     * where the ball that flies to column i starts.
     */
    int[][] weapon;
    int printWeaponOne = 0;
    boolean isOneRow;
    /**
     * 0 or 1, drawn at each cycle reset; 0 sends the flying balls to squeenStartY + 6 and board
     * row 0, 1 sends them to squeenStartY + 84 and row 6.
     */
    int oneOrThreeRow = 0;
    /**
     * Counts finished cycles 0, 1, 2; setWeapon fires when it is already 2, so once in every three
     * cycles.
     */
    int superWeapon = 0;
    int squeenStartX;
    int squeenStartY;
    int canUseWidth;//bossx你可以走的宽度
    int canUseHeight;//bossy你可以走的高度
    int ballR;
    Image[] wizardBall;
    Image broom;
    Image wizard;
    Image wizardWeapon;
    Image wizardHitted;
    boolean isturn = false;
    /**
     * Frame counter of the cycle; because draw resets it at 40 before using it, the drawing code
     * only sees 0 to 39.
     */
    int times;
    int appearX;
    int appearY;
    /**
     * Hits left; starts at 24 and also gives the life bar width at three pixels per point.
     */
    int life;
    Random ran = new Random();
    /**
     * Top-left of the 40-pixel square that hitAction tests, kept in step with wherever draw last
     * placed the sprite.
     */
    int isHitLiftX;
    int isHitLiftY;
    /**
     * Board grid held by reference, so the writes in setWeapon, setSuperWeapon and setOneColor
     * change the caller's array.
     */
    int[][] appearBall;
    /**
     * Each corner of a ball's box is moved this many pixels inward before it is tested against the
     * hitbox.
     */
    int changePoint;
    int bossD;
    /**
     * Vertical spacing of board rows; setBossPos moves Y only in multiples of it.
     */
    int rowGap;
    boolean hit;
    /**
     * Target offset from squeenStartX/Y picked by setAppearPos; the old values hold where the
     * glide starts.
     */
    int newAppearX = 0;
    int newAppearY = 0;
    int oldAppearX = 0;
    int oldAppearY = 0;
    /**
     * Glide step in setBossPos; 0 to 7 are moves, 8 means the glide is over and the snap happens.
     */
    int changePer = 0;
    /**
     * Frames left in the fall animation; isLive stays true while it is above 0.
     */
    int outScreen = 10;
    boolean bossIsAlive = true;
    /**
     * Frames left in the hit animation; 10 means idle and reaching 0 ends it.
     */
    int lossWeapon = 10;

    public WizardBoss(int[][] appearBall,
            int squeenStartX,
            int squeenStartY,
            int canUseWidth,
            int canUseHeight,
            int ballR) {
        try {
            broom = Image.createImage("/img/broom3.png");
            wizard = Image.createImage("/img/wizard.png");
            wizardWeapon = Image.createImage("/img/wizardweapon.png");
            wizardHitted = Image.createImage("/img/wizardhitted.png");
            wizardBall = new Image[3];
            wizardBall[0] = Image.createImage("/img/wizardball.png");
            wizardBall[1] = Image.createImage("/img/wizardball1.png");
            wizardBall[2] = Image.createImage("/img/wizardball2.png");
            this.appearBall = appearBall;
            setBossState(appearBall);
            this.squeenStartX = squeenStartX;
            this.squeenStartY = squeenStartY;
            this.canUseWidth = canUseWidth;
            this.canUseHeight = canUseHeight;
            this.ballR = ballR;
            bossD = 40;
            times = 0;
            changePoint = 2;
            life = 24;
            // The product ballR * cos14(30) is formed before the 14-bit right shift, since * binds
            // tighter than >>.
            rowGap = ballR * orion.mid.Math.cos14(30) >> 14;
            weapon = new int[8][2];
        } catch (Exception e) {
        }
    }

    /**
     * Gives offsets from 0 to canUseWidth - 1 and 0 to canUseHeight - 1; abs cannot overflow
     * because a remainder is already smaller than the divisor. A zero size throws
     * ArithmeticException, which is printed and leaves the old target.
     */
    private void setAppearPos() {
        try {
            newAppearX = Math.abs(ran.nextInt() % canUseWidth);
            newAppearY = Math.abs(ran.nextInt() % canUseHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setIsHitStatue(int isHitLiftX, int isHitLiftY) {
        try {
            this.isHitLiftX = isHitLiftX;//显示的图片的左上角
            this.isHitLiftY = isHitLiftY;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders one frame and also advances all boss state, so it must be called exactly once per
     * frame; every timer here counts frames.
     */
    public void draw(MyGraphic g) {
        if (life <= 0) {
            bossIsAlive = false;
        }
        // As outScreen drops from 10 to 1 the weapon sprite slides from appearY down to y 240 and
        // the broom toward (-60, -60), turning a quarter turn per frame; with appearY 100 and
        // outScreen 5 the weapon is at 100 + 140 * 5 / 10 = 170.
        if (bossIsAlive == false) {
            if (outScreen % 4 == 0) {
                g.drawImage(wizardWeapon, appearX, appearY + (240 - appearY) * (10 - outScreen) / 10, Graphics.TOP | Graphics.LEFT);
                g.drawImage(broom, appearX + (-60 - appearX) * (10 - outScreen) / 10, appearY + (-60 - appearY) * (10 - outScreen) / 10, Graphics.TOP | Graphics.LEFT);
            }
            if (outScreen % 4 == 1) {
                g.drawImage(wizardWeapon, appearX, appearY + (240 - appearY) * (10 - outScreen) / 10, Graphics.TOP | Graphics.LEFT, 90);
                g.drawImage(broom, appearX + (-60 - appearX) * (10 - outScreen) / 10, appearY + (-60 - appearY) * (10 - outScreen) / 10, Graphics.TOP | Graphics.LEFT, 90);
            }
            if (outScreen % 4 == 2) {
                g.drawImage(wizardWeapon, appearX, appearY + (240 - appearY) * (10 - outScreen) / 10, Graphics.TOP | Graphics.LEFT, 180);
                g.drawImage(broom, appearX + (-60 - appearX) * (10 - outScreen) / 10, appearY + (-60 - appearY) * (10 - outScreen) / 10, Graphics.TOP | Graphics.LEFT, 180);
            }
            if (outScreen % 4 == 3) {
                g.drawImage(wizardWeapon, appearX, appearY + (240 - appearY) * (10 - outScreen) / 10, Graphics.TOP | Graphics.LEFT, 270);
                g.drawImage(broom, appearX + (-60 - appearX) * (10 - outScreen) / 10, appearY + (-60 - appearY) * (10 - outScreen) / 10, Graphics.TOP | Graphics.LEFT, 270);
            }
            // The sound plays on every fall frame; further calls keep lowering outScreen below
            // zero, and negative remainders match none of the four cases, so nothing is drawn.
            GameSound.fall();
            outScreen--;
            return;
        }
        try {
            times++;
            // The weapon ring is built from the position the last glide ended on, so the new
            // orbiting balls surround where the wizard now stands.
            if (times == 40) {
                oneOrThreeRow = Math.abs(ran.nextInt() % 2);
                oldAppearX = appearX;
                oldAppearY = appearY;
                setAppearPos();
                if (superWeapon == 2) {
                    setWeapon();
                    System.out.println("set Weapon ");
                    superWeapon = 0;
                } else {
                    superWeapon++;
                }
                setWizardWeaponPos();
                setIsHitStatue(appearX - 3, appearY - 3);
                times = 0;
            }
            // Frames 31 to 39 call setBossPos nine times: eight glide steps, then the snap that
            // also writes the board row.
            if (times > 30) {
                setBossPos(newAppearX, newAppearY);
                setIsHitStatue(appearX - 3, appearY - 3);
                int i;
                // Ball i goes from weapon[i] to x squeenStartX + 16 * i; multiplying before
                // dividing by 9 makes it land exactly at times 39. From x 100 to 20 at times 35:
                // 100 + (-80 * 5) / 9 = 100 - 44 = 56.
                if (oneOrThreeRow == 0) {
                    // setBossPos runs before this assignment, but its snap only reads isOneRow at
                    // times 39, after frames 31 to 38 have set it.
                    isOneRow = true;
                    for (i = 0; i < 8; i++) {
                        g.drawImage(Img.imgBall[i + 1], weapon[i][0] + (squeenStartX + 16 * i - weapon[i][0]) * (times - 30) / 9, weapon[i][1] + (squeenStartY + 6 - weapon[i][1]) * (times - 30) / 9, Graphics.TOP | Graphics.LEFT);
                    }
                } else {
                    isOneRow = false;
                    for (i = 0; i < 8; i++) {
                        g.drawImage(Img.imgBall[i + 1], weapon[i][0] + (squeenStartX + 16 * i - weapon[i][0]) * (times - 30) / 9, weapon[i][1] + (squeenStartY + 84 - weapon[i][1]) * (times - 30) / 9, Graphics.TOP | Graphics.LEFT);
                    }
                }
                if (hit == false) {
                    // isturn is true when the target lies to the right; the weapon sprite is then
                    // unflipped and the broom drawn 18 pixels further right, otherwise both
                    // mirror.
                    if (isturn) {
                        g.drawImage(wizardWeapon, appearX - 3, appearY - 3, Graphics.TOP | Graphics.LEFT);
                        // The broom turns in two-frame steps: upright at 32-33, 90 at 34-35, 180
                        // at 36-37, 270 from 38, with anchors changing per angle; at times 31 no
                        // broom is drawn.
                        if (times >= 32 && times < 34) {
                            g.drawImage(broom, appearX + 18, appearY + 36, Graphics.TOP | Graphics.LEFT);
                        }
                        if (times >= 34 && times < 36) {
                            g.drawImage(broom, appearX + 18, appearY + 36, Graphics.BOTTOM | Graphics.LEFT, 90);
                        }
                        if (times >= 36 && times < 38) {
                            g.drawImage(broom, appearX + 18, appearY + 36, Graphics.BOTTOM | Graphics.RIGHT, 180);
                        }
                        if (times >= 38) {
                            g.drawImage(broom, appearX + 18, appearY + 36, Graphics.TOP | Graphics.RIGHT, 270);
                        }
                    } else {
                        g.drawImage(wizardWeapon, appearX - 3, appearY - 3, Graphics.TOP | Graphics.LEFT, MyGraphic.FLIP_HORIZONTAL);
                        if (times >= 32 && times < 34) {
                            g.drawImage(broom, appearX, appearY + 36, Graphics.TOP | Graphics.LEFT);
                        }
                        if (times >= 34 && times < 36) {
                            g.drawImage(broom, appearX, appearY + 36, Graphics.BOTTOM | Graphics.LEFT, 90);
                        }
                        if (times >= 36 && times < 38) {
                            g.drawImage(broom, appearX, appearY + 36, Graphics.BOTTOM | Graphics.RIGHT, 180);
                        }
                        if (times >= 38) {
                            g.drawImage(broom, appearX, appearY + 36, Graphics.TOP | Graphics.RIGHT, 270);
                        }
                    }
                } else {
                    // Same broom path as the fall but timed by lossWeapon; this block and the one
                    // under times <= 30 never both run, so lossWeapon drops once per frame.
                    g.drawImage(wizardHitted, appearX - 3, appearY - 3, Graphics.TOP | Graphics.LEFT);
                    if (lossWeapon % 4 == 0) {
                        g.drawImage(broom, appearX + (-60 - appearX) * (10 - lossWeapon) / 10, appearY + (-60 - appearY) * (10 - lossWeapon) / 10, Graphics.TOP | Graphics.LEFT);
                    }
                    if (lossWeapon % 4 == 1) {
                        g.drawImage(broom, appearX + (-60 - appearX) * (10 - lossWeapon) / 10, appearY + (-60 - appearY) * (10 - lossWeapon) / 10, Graphics.TOP | Graphics.LEFT, 90);
                    }
                    if (lossWeapon % 4 == 2) {
                        g.drawImage(broom, appearX + (-60 - appearX) * (10 - lossWeapon) / 10, appearY + (-60 - appearY) * (10 - lossWeapon) / 10, Graphics.TOP | Graphics.LEFT, 180);
                    }
                    if (lossWeapon % 4 == 3) {
                        g.drawImage(broom, appearX + (-60 - appearX) * (10 - lossWeapon) / 10, appearY + (-60 - appearY) * (10 - lossWeapon) / 10, Graphics.TOP | Graphics.LEFT, 270);
                    }
                    lossWeapon--;
                }
            }
            int i;
            int wizardBallNum;
            if (times <= 30) {
                // One more ball every four frames: times 0-3 shows weapon[0] only, times 28-30 all
                // eight; times / 4 tops out at 7, so the index stays in weapon. Each ball takes
                // one of three sprites at random each frame.
                for (i = 0; i <= times / 4; i++) {
                    wizardBallNum = Math.abs(ran.nextInt() % 3);
                    g.drawImage(wizardBall[wizardBallNum], weapon[i][0], weapon[i][1], Graphics.TOP | Graphics.LEFT);
                }
            }

            if (times <= 30) {
                if (hit == false) {
                    if (isturn) {
                        // Bobbing offsets traced: times 0 gives (0,0), 8 gives (8,8), 15 gives
                        // (15,1), 16 gives (15,0), 22 gives (9,6), 23 gives (8,8), 30 gives (1,1);
                        // the hitbox follows each drawn spot.
                        if (times < 8) {
                            g.drawImage(wizard, appearX - 3 + times, appearY - 3 + times, Graphics.TOP | Graphics.LEFT);
                            setIsHitStatue(appearX - 3 + times, appearY - 3 + times);
                        }
                        if (times >= 8 && times < 16) {
                            g.drawImage(wizard, appearX - 3 + times, appearY - 3 + 16 - times, Graphics.TOP | Graphics.LEFT);
                            setIsHitStatue(appearX - 3 + times, appearY - 3 + 16 - times);
                        }
                        if (times >= 16 && times < 23) {
                            g.drawImage(wizard, appearX - 3 + 23 - times + 8, appearY - 3 + times - 16, Graphics.TOP | Graphics.LEFT);
                            setIsHitStatue(appearX - 3 + 23 - times + 8, appearY - 3 + times - 16);
                        }
                        if (times >= 23 && times < 31) {
                            g.drawImage(wizard, appearX - 3 + 31 - times, appearY - 3 + 31 - times, Graphics.TOP | Graphics.LEFT);
                            setIsHitStatue(appearX - 3 + 31 - times, appearY - 3 + 31 - times);
                        }
                    } else {
                        // The same loop with the sprite mirrored when the wizard faces left.
                        if (times < 8) {
                            g.drawImage(wizard, appearX - 3 + times, appearY - 3 + times, Graphics.TOP | Graphics.LEFT, MyGraphic.FLIP_HORIZONTAL);
                            setIsHitStatue(appearX - 3 + times, appearY - 3 + times);
                        }
                        if (times >= 8 && times < 16) {
                            g.drawImage(wizard, appearX - 3 + times, appearY - 3 + 16 - times, Graphics.TOP | Graphics.LEFT, MyGraphic.FLIP_HORIZONTAL);
                            setIsHitStatue(appearX - 3 + times, appearY - 3 + 16 - times);
                        }
                        if (times >= 16 && times < 23) {
                            g.drawImage(wizard, appearX - 3 + 23 - times + 8, appearY - 3 + times - 16, Graphics.TOP | Graphics.LEFT, MyGraphic.FLIP_HORIZONTAL);
                            setIsHitStatue(appearX - 3 + 23 - times + 8, appearY - 3 + times - 16);
                        }
                        if (times >= 23 && times < 31) {
                            g.drawImage(wizard, appearX - 3 + 31 - times, appearY - 3 + 31 - times, Graphics.TOP | Graphics.LEFT, MyGraphic.FLIP_HORIZONTAL);
                            setIsHitStatue(appearX - 3 + 31 - times, appearY - 3 + 31 - times);
                        }
                    }
                } else {
                    g.drawImage(wizardHitted, appearX - 3, appearY - 3, Graphics.TOP | Graphics.LEFT);
                    if (lossWeapon % 4 == 0) {
                        g.drawImage(broom, appearX + (-60 - appearX) * (10 - lossWeapon) / 10, appearY + (-60 - appearY) * (10 - lossWeapon) / 10, Graphics.TOP | Graphics.LEFT);
                    }
                    if (lossWeapon % 4 == 1) {
                        g.drawImage(broom, appearX + (-60 - appearX) * (10 - lossWeapon) / 10, appearY + (-60 - appearY) * (10 - lossWeapon) / 10, Graphics.TOP | Graphics.LEFT, 90);
                    }
                    if (lossWeapon % 4 == 2) {
                        g.drawImage(broom, appearX + (-60 - appearX) * (10 - lossWeapon) / 10, appearY + (-60 - appearY) * (10 - lossWeapon) / 10, Graphics.TOP | Graphics.LEFT, 180);
                    }
                    if (lossWeapon % 4 == 3) {
                        g.drawImage(broom, appearX + (-60 - appearX) * (10 - lossWeapon) / 10, appearY + (-60 - appearY) * (10 - lossWeapon) / 10, Graphics.TOP | Graphics.LEFT, 270);
                    }
                    lossWeapon--;
                }
            }
            // After ten hit frames the sound plays and lossWeapon is re-armed for the next hit.
            if (lossWeapon == 0) {
                GameSound.hit();
                hit = false;
                lossWeapon = 10;
            }
            // life bar: shifts from red towards green as life grows
            g.setColor(0x30 | (life * 3 + 165 << 8) | ((255 - life * 3) << 16));
            // Bar is 72 pixels at full life; the + is applied before the << shift, giving red 183
            // and green 237 at 24 life, red 252 and green 168 at 1.
            g.fillRect(squeenStartX + 2, squeenStartY + 1, life * 3, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tests the four corners of the box (x, y) to (x + offsetX, y + offsetY), each moved 2 pixels
     * inward, against the open square isHitLiftX to isHitLiftX + 40; the first corner inside costs
     * one life. Hitbox at (100,100), ball at (95,110) with offsets 16: top-left (97,112) fails,
     * bottom-right (109,124) matches.
     */
    public boolean hitAction(int x, int y, int offsetX, int offsetY, int ballState) {
        // Set first so a success starts the hit animation; further hits during it cost life
        // without restarting lossWeapon.
        hit = true;
        if (x + changePoint > isHitLiftX && x + changePoint < isHitLiftX + bossD && y + changePoint > isHitLiftY && y + changePoint < isHitLiftY + bossD) {
            life--;
            return true;
        }
        if (x + offsetX - changePoint > isHitLiftX && x + offsetX - changePoint < isHitLiftX + bossD && y + offsetY - changePoint > isHitLiftY && y + offsetY - changePoint < isHitLiftY + bossD) {
            life--;
            return true;
        }
        if (x + offsetX - changePoint > isHitLiftX && x + offsetX - changePoint < isHitLiftX + bossD && y + changePoint > isHitLiftY && y + changePoint < isHitLiftY + bossD) {
            life--;
            return true;
        }
        if (x + changePoint > isHitLiftX && x + changePoint < isHitLiftX + bossD && y + offsetY - changePoint > isHitLiftY && y + offsetY - changePoint < isHitLiftY + bossD) {
            life--;
            return true;
        }
        // On a miss, hit stays true only while an animation is already under way.
        hit = lossWeapon < 10;
        return false;
    }

    /**
     * Each call made once outScreen reaches 0 recolours the board again with a fresh random
     * colour.
     */
    public boolean isLive() {
        if (outScreen > 0) {
            return true;
        } else {
            setOneColor();
            return false;
        }
    }

    /**
     * The Y distance is cut toward zero to a multiple of rowGap and X to a multiple of ballR, then
     * scaled by (changePer + 1) / 8; with rowGap 13, going from 20 to 100 the 80 becomes 78, and
     * at changePer 3 appearY is 20 + 78 * 4 / 8 = 59.
     */
    private void setBossPos(int betX, int betY) {
        int j;
        int k;
        try {
            if (changePer < 8) {
                if (oldAppearX < squeenStartX + betX) {
                    isturn = true;
                } else {
                    isturn = false;
                }
                appearY = oldAppearY + (squeenStartY + betY - oldAppearY) / rowGap * rowGap * (changePer + 1) / 8;
                appearX = oldAppearX + (squeenStartX + betX - oldAppearX) / ballR * ballR * (changePer + 1) / 8;

                changePer++;
            } else {
                j = (appearY - squeenStartY) / rowGap;
                // Snaps X onto the ball grid, rows whose index betY / rowGap is odd being shifted
                // half a ball; ballR 16 and betX 37 on an odd row give squeenStartX + 8 + 32. Y
                // stays where the glide ended.
                if (betY / rowGap % 2 != 0) {
                    appearX = squeenStartX + ballR / 2 + betX / ballR * ballR;
                    k = (appearX - squeenStartX - ballR / 2) / ballR;
                } else {
                    appearX = squeenStartX + betX / ballR * ballR;
                    k = (appearX - squeenStartX) / ballR;
                }

                setSuperWeapon();
                System.out.print("set SWeapon ");
                changePer = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws row indexes from remainders of rowGap until one falls in 4 to 9, so rowGap must exceed
     * 4 for the loop to end, and appearBall needs at least ten rows of seven cells; the first
     * seven cells get one random colour 1 to 8.
     */
    private void setWeapon() {
        System.out.println("appearBall=" + appearBall);
        int j;
        int temp;
        do {
            temp = Math.abs(ran.nextInt() % rowGap);
        } while (temp <= 3 || temp > 9);
        if (temp % 2 == 0) {
            j = Math.abs(ran.nextInt() % 8) + 1;
            for (int i = 0; i < 7; i++) {
                appearBall[temp][i] = j;
            }
        } else {
            j = Math.abs(ran.nextInt() % 8) + 1;
            for (int i = 0; i < 7; i++) {
                appearBall[temp][i] = j;
            }
        }
        GameSound.light();
    }

    /**
     * Colour i + 1 goes to column i, the same Img.imgBall[i + 1] that draw flew toward that
     * column, so the board row matches the balls that landed.
     */
    private void setSuperWeapon() {
        if (isOneRow) {
            for (int i = 0; i < 8; i++) {
                appearBall[0][i] = i + 1;
            }
        } else {
            for (int i = 0; i < 8; i++) {
                appearBall[6][i] = i + 1;
            }
        }
        GameSound.light();
    }

    /**
     * Eight spots clockwise from top-left relative to appearX/Y, from 20 pixels left to 48 right;
     * draw reveals them in index order, so the ring fills clockwise.
     */
    private void setWizardWeaponPos() {
        try {
            weapon[0][0] = appearX - 12;
            weapon[0][1] = appearY - 12;
            weapon[1][0] = appearX + 14;
            weapon[1][1] = appearY - 16;
            weapon[2][0] = appearX + 44;
            weapon[2][1] = appearY - 12;
            weapon[3][0] = appearX + 48;
            weapon[3][1] = appearY + 16;
            weapon[4][0] = appearX + 44;
            weapon[4][1] = appearY + 44;
            weapon[5][0] = appearX + 14;
            weapon[5][1] = appearY + 48;
            weapon[6][0] = appearX - 12;
            weapon[6][1] = appearY + 44;
            weapon[7][0] = appearX - 20;
            weapon[7][1] = appearY + 12;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Readies the boss for a new board by restoring life, the fall and hit timers and the alive
     * flag; times, changePer, hit and positions carry over from the last fight.
     */
    public void init(int[][] appearBall) {
        life = 24;
        outScreen = 10;
        bossIsAlive = true;
        lossWeapon = 10;
        System.out.println("life=" + life);
        this.appearBall = appearBall;
    }

    /**
     * One colour 1 to 8 is picked per call and given to every positive cell in rows of any length;
     * zero and negative cells are left alone.
     */
    private void setOneColor() {
        int k = Math.abs(ran.nextInt() % 8) + 1;
        for (int i = 0; i < appearBall.length; i++) {
            for (int j = 0; j < appearBall[i].length; j++) {
                if (appearBall[i][j] > 0) {
                    appearBall[i][j] = k;
                }
            }
        }
    }
}
