/*
 * Loads libGDX texture atlases from internal files and finds regions by name, or by name and frame
 * index. Atlases are searched in load order and each hit is cached in Dic; a miss is logged and
 * returns null.
 */
package com.beldezo.keno.FrameWork;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SLTextureBank {
	
	public ArrayList<String> backupFile=new ArrayList<String>();
	public ArrayList<TextureAtlas> atlas=new ArrayList<TextureAtlas>();	
	public Map<String, TextureAtlas.AtlasRegion> Dic = new HashMap<String, TextureAtlas.AtlasRegion>();	
	public SLTextureBank(String Atlas)
	{
		load(Atlas);
	}
	public void Reload()
	{
	}
	public void load(String Atlas)
	{
		backupFile.add(Atlas);
		// Page images named in the atlas are resolved from the internal data folder.
		atlas.add(new TextureAtlas(Gdx.files.internal(Atlas), Gdx.files.internal("data")));
	}
	
	public TextureAtlas.AtlasRegion getTexture(String Ref)
	{
		// A cached entry wins, so a region found once is never looked up again, even after load
		// adds more atlases; misses are not cached and rescan every atlas.
		if (Dic.containsKey(Ref))
			return Dic.get(Ref);
		else
		for (TextureAtlas A: atlas)
		{
			TextureAtlas.AtlasRegion skin = A.findRegion(Ref);
			if (skin!=null)
			{
				if (!Dic.containsKey(Ref))
					Dic.put(Ref, skin);
				return skin;
			}
		}
		Log.d("RVG", "Can't find "+Ref);
			return null;	
	}
	public TextureAtlas.AtlasRegion getFrame(String Name,int Index)
	{
		
		// The cache key is the name, "#" and the index, so "a1" with index 0 and "a" with index 10
		// keep entries of their own.
		if (Dic.containsKey(Name+"#"+Index))
			return Dic.get(Name+"#"+Index);
		else
			for (TextureAtlas A: atlas)
			{
				TextureAtlas.AtlasRegion skin = A.findRegion(Name,Index);
				if (skin!=null)
				{
					if (!Dic.containsKey(Name+"#"+Index))
						Dic.put(Name+"#"+Index, skin);
					return skin;
				}
			}
		Log.d("RVG", "Can't find "+Name+Index);
		return null;
	}
}
