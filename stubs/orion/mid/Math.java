/*
 * Stand-in for orion.mid.Math, outside code that can't be had: the sine and cosine of whole degrees
 * scaled by 1 << 14.
 */
package orion.mid;

public class Math {

	public static int cos14(int degrees) {
		return (int) java.lang.Math.round(java.lang.Math.cos(java.lang.Math.toRadians(degrees)) * 16384);
	}

	public static int sin14(int degrees) {
		return (int) java.lang.Math.round(java.lang.Math.sin(java.lang.Math.toRadians(degrees)) * 16384);
	}
}
