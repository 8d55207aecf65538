import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

/**
 * The MIDlet's start and its end, in that order; the other classes start it in JVMs of their own.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LifecycleTest {

	@Test
	public void loadingEndsOnTheWelcomeMenu() throws Exception {
		MyCanvas game = Phone.start();
		assertTrue(((Load) Phone.get(game, "loader")).isComplete());
		assertEquals(1, MyCanvas.canvas);
	}

	@Test
	public void welcomeExitRowDestroysTheMidlet() throws Exception {
		Phone.welcome();
		Phone.press(Phone.UP, Phone.FIRE);
		Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
	}
}
