/*
 * Base for game objects. It holds the scene, textures and sounds given to the constructor for
 * subclasses to build entities from, and requires each subclass to define how it attaches its
 * entities to a parent entity.
 */
package com.quarirex.casinospin.objects;

import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.BaseGameScene;

import org.andengine.entity.Entity;

public abstract class GameObject {
    protected BaseGameScene mScene;
    protected GameTextures mGameTextures;
    protected GameSounds mGameSounds;


    public GameObject(BaseGameScene scene, GameTextures gameTextures, GameSounds gameSounds) {
        mScene = scene;
        mGameTextures = gameTextures;
        mGameSounds = gameSounds;

    }

    public abstract void addToLayer(Entity scene);
}
