/*
 * Runs a staged asset load one step per call to Load: begin fills the lists and starts an
 * AsynchLoader, wait pumps it until Finished, retrieve calls RetrieveFiles, and end holds until
 * loadtime reaches TimeForLoadScreen.
 */
package com.zallaza;

import java.util.ArrayList;
import java.util.List;

public class Handler {

	protected float loadtime = 0;
	public float TimeForLoadScreen = 0;
	public List<String> TexturesToLoad = new ArrayList<String>();
	public List<String> AtlasesToLoad = new ArrayList<String>();
	public List<String> PixmapsToLoad = new ArrayList<String>();
	public AsynchLoader loader;
	public boolean isLoading = false;
	private LoadingState loadingState;

	public void Load() {

		if (!isLoading) {
			isLoading = true;
			loadingState = LoadingState.begin;
		}
		switch (loadingState) {
		case begin:
			PopulateLoadList();
			BeginLoad();
			loadingState = LoadingState.wait;
			loadtime = 0;
			break;
		case wait:
			// The loader is still updated on the step that sees Finished.
			if (loader.Finished) {
				loadingState = LoadingState.retrieve;
			}
			UpdateLoad();
			loadtime += GameInfo.ElapsedGameTime();
			break;

		case retrieve:
			RetrieveFiles();
			loadingState = LoadingState.end;
			loadtime += GameInfo.ElapsedGameTime();
			break;
		case end:
			loadtime += GameInfo.ElapsedGameTime();
			// The first load can end at once (TimeForLoadScreen starts at 0); later loads wait 9
			// time units.
			if (loadtime >= TimeForLoadScreen) {
				TimeForLoadScreen = 9;
				isLoading = false;
			}
			break;
		}
	}

	private void BeginLoad() {
		loader = new AsynchLoader(TexturesToLoad, AtlasesToLoad, PixmapsToLoad);
		loader.Load();
		loader.Finished = false;
	}

	private void UpdateLoad() {
		loader.Update();
	}

	protected void PopulateLoadList() {
	}

	protected void RetrieveFiles() {

	}

	public void Update() {

	}

	public void Draw() {

	}

	public void Dispose() {

		loader.Dispose();
	}

	private enum LoadingState {
		begin, wait, retrieve, end
	}
}
