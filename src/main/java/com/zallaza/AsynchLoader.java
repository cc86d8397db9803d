/*
 * Queues textures, texture atlases and pixmaps on a libGDX AssetManager and loads them step by
 * step across frames. The constructor installs a resolution-aware texture loader and this class as
 * error listener. Load is then called once to queue every path, and Update once per frame until
 * Finished turns true. Only after that should the retrieve methods be used, since AssetManager.get
 * throws for assets not yet loaded. Dispose releases the manager and everything it loaded.
 */
package com.zallaza;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.List;

public class AsynchLoader implements AssetErrorListener
{
    AssetManager manager;
    List<String> TexturesToLoad;
    List<String> AtlasesToLoad;
    List<String> PixmapsToLoad;
    List<String> PixmapAtlasesToLoad;
    public boolean Finished = false;

    public AsynchLoader(List<String> textoload, List<String> atltoload, List<String> pixmapstoload)
    {
        // The resolver picks, for each texture path, the file variant whose suffix matches the
        // closest of these screen sizes; only Texture loads use it, because only the TextureLoader
        // is given the resolver.
        ResolutionFileResolver.Resolution[] resolutions = new ResolutionFileResolver.Resolution[] {
                new ResolutionFileResolver.Resolution(320, 480, ".320480"),
                new ResolutionFileResolver.Resolution(480, 800, ".480800"),
                new ResolutionFileResolver.Resolution(480, 856, ".480854")};


        ResolutionFileResolver resolver = new ResolutionFileResolver(new InternalFileHandleResolver(),
                resolutions);
        manager = new AssetManager();
        manager.setLoader(Texture.class, new TextureLoader(resolver));
        manager.setErrorListener(this);

        TexturesToLoad = textoload;
        AtlasesToLoad  = atltoload;
        PixmapsToLoad = pixmapstoload;

        // Registers the manager with Texture so that textures it manages are reloaded through it
        // after the GL context is lost.
        Texture.setAssetManager(manager);
    }

    /**
     * Only queues paths; nothing is read until Update runs. Empty lists queue nothing, and a null
     * list throws here.
     */
    public void Load()
    {
        for(int x=0; x < TexturesToLoad.size(); x++)
        {
            manager.load(TexturesToLoad.get(x), Texture.class);
        }

        for(int x=0; x < AtlasesToLoad.size(); x++)
        {
            manager.load(AtlasesToLoad.get(x), TextureAtlas.class);
        }

        for(int x=0; x < PixmapsToLoad.size(); x++)
        {
            manager.load(PixmapsToLoad.get(x), Pixmap.class);
        }
    }

    /**
     * Each call advances loading by one step. With nothing queued, getProgress already returns 1,
     * so the first call sets Finished; once set, Finished never goes back to false.
     */
    public void Update()
    {
        manager.update();

        if (  manager.getProgress() == 1.0f)
        {
            Finished = true;

        }
    }

    public void Dispose()
    {
        manager.dispose();
    }

    public Texture retrieveTexture(String src)
    {
        return manager.get(src,Texture.class);
    }

    public TextureAtlas retrieveAtlas(String src)
    {
        return manager.get(src,TextureAtlas.class);
    }

    public Pixmap retrievePixmap(String src)
    {
        return manager.get(src,Pixmap.class);
    }

    /**
     * Because a listener is set, the manager reports a failed load here instead of throwing from
     * update; the failed path then cannot be retrieved.
     */
    @Override
    public void error(AssetDescriptor assdisc, Throwable throwable) {
        Gdx.app.error("AsynchLoader", "Could not load " + assdisc, throwable);
    }

    /**
     * Logs a failure given as file name and type in the same format.
     */
    public void error(String fileName, Class type, Throwable throwable) {
        Gdx.app.error("AsynchLoader", "Could not load " + fileName + " (" + type + ")", throwable);
    }
}
