package com.zallaza;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics.DisplayMode;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

/**
 * Runs the real Game on libGDX's headless backend, one frame at a time, with a GL that does
 * nothing, a window of a set size and an input that the test drives.
 */
public class GameHarness {

	public static Game game;
	/** The platform the game is told it runs on; Desktop takes the keyboard paths of the real desktop build. */
	public static ApplicationType appType = ApplicationType.HeadlessDesktop;
	public static final TestGraphics graphics = new TestGraphics();
	public static final TestInput input = new TestInput();

	/** A window of a set size on a display of a set size; every frame lasts 1/60 s. */
	public static class TestGraphics extends MockGraphics {
		public int width = 800, height = 440, displayWidth = 800, displayHeight = 440;
		public boolean fullscreen;

		@Override public GL20 getGL20() { return Gdx.gl20; }
		@Override public int getWidth() { return width; }
		@Override public int getHeight() { return height; }
		@Override public int getBackBufferWidth() { return width; }
		@Override public int getBackBufferHeight() { return height; }
		@Override public float getDeltaTime() { return 1 / 60f; }
		@Override public DisplayMode getDisplayMode() { return new DisplayMode(displayWidth, displayHeight, 60, 32) {}; }
		@Override public boolean setWindowedMode(int w, int h) { width = w; height = h; fullscreen = false; return true; }
		@Override public boolean setFullscreenMode(DisplayMode mode) { width = mode.width; height = mode.height; fullscreen = true; return true; }
		@Override public boolean isFullscreen() { return fullscreen; }
	}

	/** Touch and keys set by the test; a key counts as just pressed for one frame. */
	public static class TestInput extends MockInput {
		public boolean touched;
		public int x, y;
		public final Set<Integer> held = new HashSet<>(), justPressed = new HashSet<>();
		InputProcessor processor;
		public long time;

		@Override public boolean isTouched() { return touched; }
		@Override public int getX() { return x; }
		@Override public int getY() { return y; }
		@Override public boolean isKeyPressed(int key) { return held.contains(key) || justPressed.contains(key); }
		@Override public boolean isKeyJustPressed(int key) { return justPressed.contains(key); }
		@Override public void setInputProcessor(InputProcessor p) { processor = p; }
		@Override public InputProcessor getInputProcessor() { return processor; }
		@Override public long getCurrentEventTime() { return time; }
	}

	static GL20 nullGL() {
		int[] ids = { 1 };
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, (p, m, a) -> {
			String name = m.getName();
			// Shaders compile and link; every other query answers zero.
			if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && a[2] instanceof IntBuffer)
				((IntBuffer) a[2]).put(0, ((Integer) a[1] == GL20.GL_COMPILE_STATUS || (Integer) a[1] == GL20.GL_LINK_STATUS) ? 1 : 0);
			Class<?> r = m.getReturnType();
			if (r == int.class) return name.startsWith("glGen") || name.startsWith("glCreate") ? ids[0]++ : 0;
			if (r == boolean.class) return false;
			if (r == float.class) return 0f;
			if (r == String.class) return "";
			return null;
		});
	}

	/** Runs once the backend is up, before the Game is made (e.g. to write saves it will read). */
	public static Runnable beforeGame = () -> {};

	/** Starts the game once per test JVM with empty saves. */
	public static synchronized Game start() {
		if (game != null) return game;
		try {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.updatesPerSecond = -1;
			// The headless backend keeps preferences relative to the home folder.
			config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(Files.createTempDirectory("prefs")) + "/";
			new HeadlessApplication(new ApplicationAdapter() {}, config) {
				@Override public ApplicationType getType() { return appType; }
			};
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		Gdx.gl = Gdx.gl20 = nullGL();
		Gdx.graphics = graphics;
		Gdx.input = input;
		beforeGame.run();
		game = new Game();
		game.create();
		return game;
	}

	/** One frame: update and draw; keys pressed for this frame are then released. */
	public static void frame() {
		game.render();
		input.justPressed.clear();
		input.time += 16_666_667L;
	}

	public static void frames(int n) {
		for (int i = 0; i < n; i++) frame();
	}

	/** Renders frames until the condition holds; fails after max frames. A frame waits 1 ms for the loader's threads. */
	public static void until(BooleanSupplier condition, int max, String what) {
		for (int i = 0; i < max; i++) {
			if (condition.getAsBoolean()) return;
			frame();
			try { Thread.sleep(1); } catch (InterruptedException e) { throw new RuntimeException(e); }
		}
		if (!condition.getAsBoolean()) throw new AssertionError("not reached in " + max + " frames: " + what);
	}

	/** Starts the game and waits for the title menu. */
	public static void toMenu() {
		start();
		until(() -> GameInfo.CurrentGameState == GameInfo.GameState.menu, 3000, "title menu");
	}

	/** Saves the given Progress, presses Play on the title menu and waits for the camp. */
	public static void toCamp(int progress) {
		toMenu();
		GameInfo.Progress = progress;
		GameInfo.SaveProgress();
		tap(350, 120); // Play
		until(() -> GameInfo.CurrentGameState == GameInfo.GameState.home, 3000, "camp");
		frames(30);
	}

	/** A tap at a point of the 800x440 game area (the window maps one to one). */
	public static void tap(float gameX, float gameY) {
		input.x = (int) gameX;
		input.y = (int) (440 - gameY);
		input.touched = true;
		frame();
		input.touched = false;
		frame();
	}

	/**
	 * A drag from one game-area point to another over the given frames, fed to the input processor
	 * as the desktop backend would, besides the polled touch; a quick one is a fling.
	 */
	public static void drag(float x1, float y1, float x2, float y2, int frames) {
		InputProcessor p = input.getInputProcessor();
		for (int i = 0; i <= frames; i++) {
			input.x = (int) (x1 + (x2 - x1) * i / frames);
			input.y = (int) (440 - (y1 + (y2 - y1) * i / frames));
			input.touched = true;
			if (i == 0) p.touchDown(input.x, input.y, 0, 0);
			else p.touchDragged(input.x, input.y, 0);
			frame();
		}
		p.touchUp(input.x, input.y, 0, 0);
		input.touched = false;
		frame();
	}

	/** Reads a field the game keeps to itself (of an object, or static of a class), for checks only. */
	public static Object field(Object owner, String name) {
		try {
			Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass();
			java.lang.reflect.Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner instanceof Class ? null : owner);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** A key pressed for one frame; the input processor sees it go down, as on the desktop. */
	public static void key(int keycode) {
		input.justPressed.add(keycode);
		input.processor.keyDown(keycode);
		frame();
	}
}
