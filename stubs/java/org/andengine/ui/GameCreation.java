/**
 * Part of the AndEngine stand-in with no AndEngine counterpart: the game creation that
 * BaseGameActivity and BaseLiveWallpaperService share (stubs/java, see README).
 */
package org.andengine.ui;

import java.util.function.Consumer;

import org.andengine.entity.scene.Scene;

public final class GameCreation {
	private GameCreation() {
	}

	/** onCreateResources, onCreateScene and onPopulateScene, each continuing through its callback; then pOnPopulated gets the scene. */
	public static void create(final IGameInterface pGame, final Consumer<Scene> pOnPopulated) {
		try {
			pGame.onCreateResources(() -> {
				try {
					pGame.onCreateScene(pScene -> {
						try {
							pGame.onPopulateScene(pScene, () -> pOnPopulated.accept(pScene));
						} catch (final Exception e) {
							throw new RuntimeException("onPopulateScene failed", e);
						}
					});
				} catch (final Exception e) {
					throw new RuntimeException("onCreateScene failed", e);
				}
			});
		} catch (final RuntimeException e) {
			throw e;
		} catch (final Exception e) {
			throw new RuntimeException("onCreateResources failed", e);
		}
	}
}
