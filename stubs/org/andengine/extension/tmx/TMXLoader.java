/* Stand-in for AndEngine's TMXLoader (org.andengine.extension.tmx.TMXLoader): reads a Tiled .tmx map from the assets
 * (tile layers in CSV, uncompressed base64 or <tile> elements; tilesets inline or in a .tsx file; object groups). */
package org.andengine.extension.tmx;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TMXLoader {
	private static final int FLIP_FLAGS = 0xF0000000;

	private final AssetManager assetManager;
	private final org.andengine.opengl.texture.TextureManager textureManager;

	public TMXLoader(final AssetManager pAssetManager, final org.andengine.opengl.texture.TextureManager pTextureManager,
			final org.andengine.opengl.texture.TextureOptions pTextureOptions, final org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager) {
		// The texture options and vertex buffer manager are ignored in this stub; AndEngine's
		// loader passes them on to the tileset textures and layers it builds.
		this.assetManager = pAssetManager;
		this.textureManager = pTextureManager;
	}

	/** loadFromAsset */
	public TMXTiledMap a(final String pAssetPath) throws IOException {
		final String dir = pAssetPath.contains("/") ? pAssetPath.substring(0, pAssetPath.lastIndexOf('/') + 1) : "";
		final Element root = this.parse(pAssetPath);
		final TMXTiledMap map = new TMXTiledMap(intAttr(root, "width"), intAttr(root, "height"), intAttr(root, "tilewidth"), intAttr(root, "tileheight"));
		for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (!(node instanceof Element)) {
				continue;
			}
			final Element element = (Element) node;
			final String tag = element.getTagName();
			if (tag.equals("properties")) {
				for (final Element property : children(element, "property")) {
					map.getTMXTiledMapProperties().add(new TMXProperty(property.getAttribute("name"), value(property)));
				}
			} else if (tag.equals("tileset")) {
				map.f().add(this.readTileSet(element, dir));
			} else if (tag.equals("layer")) {
				final TMXLayer layer = new TMXLayer(map, element.getAttribute("name"), readData(children(element, "data")[0], map.getTileColumns() * map.getTileRows()));
				layer.d(!"0".equals(element.getAttribute("visible")));
				map.getTMXLayers().add(layer);
			} else if (tag.equals("objectgroup")) {
				final TMXObjectGroup group = new TMXObjectGroup(element.getAttribute("name"));
				for (final Element object : children(element, "object")) {
					final String type = object.hasAttribute("type") ? object.getAttribute("type") : object.getAttribute("class");
					final TMXObject tmxObject = new TMXObject(object.getAttribute("name"), type, intAttr(object, "x"), intAttr(object, "y"),
							intAttr(object, "width"), intAttr(object, "height"));
					for (final Element properties : children(object, "properties")) {
						for (final Element property : children(properties, "property")) {
							tmxObject.e().add(new TMXObjectProperty(property.getAttribute("name"), value(property)));
						}
					}
					group.getTMXObjects().add(tmxObject);
				}
				map.getTMXObjectGroups().add(group);
			}
		}
		return map;
	}

	private TMXTileSet readTileSet(final Element pTileSet, final String pDir) throws IOException {
		final int firstGlobalTileID = intAttr(pTileSet, "firstgid");
		Element tileSet = pTileSet;
		String dir = pDir;
		if (pTileSet.hasAttribute("source")) { // external .tsx file
			final String path = normalize(pDir + pTileSet.getAttribute("source"));
			tileSet = this.parse(path);
			dir = path.substring(0, path.lastIndexOf('/') + 1);
		}
		final Element[] images = children(tileSet, "image");
		final String source = images.length > 0 ? images[0].getAttribute("source") : "";
		String path = normalize(dir + source);
		Bitmap bitmap = this.decode(path);
		if (bitmap == null) { // AndEngine's maps often name the image from the assets root
			final Bitmap fromRoot = this.decode(source);
			if (fromRoot != null) {
				path = source;
				bitmap = fromRoot;
			}
		}
		final TMXTileSet.Texture texture = new TMXTileSet.Texture(this.textureManager, path, bitmap);
		texture.f();
		return new TMXTileSet(tileSet.getAttribute("name"), firstGlobalTileID, intAttr(tileSet, "tilewidth"), intAttr(tileSet, "tileheight"),
				intAttr(tileSet, "spacing"), intAttr(tileSet, "margin"), texture);
	}

	private Bitmap decode(final String pPath) {
		try (InputStream in = this.assetManager.open(pPath)) {
			return BitmapFactory.decodeStream(in);
		} catch (final IOException e) {
			return null;
		}
	}

	private Element parse(final String pAssetPath) throws IOException {
		try (InputStream in = this.assetManager.open(pAssetPath)) {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} catch (final IOException e) {
			throw e;
		} catch (final Exception e) {
			throw new IOException("Could not parse " + pAssetPath + ": " + e, e);
		}
	}

	private static int[] readData(final Element pData, final int pCount) throws IOException {
		final int[] ids = new int[pCount];
		final String encoding = pData.getAttribute("encoding");
		// Any compression attribute fails the load in this stub, whereas AndEngine's loader
		// inflates gzip and zlib compressed base64 layer data.
		if (pData.hasAttribute("compression")) {
			throw new IOException("Compressed TMX layer data is not supported: " + pData.getAttribute("compression"));
		}
		if (encoding.equals("csv")) {
			final String[] values = pData.getTextContent().trim().split("\\s*,\\s*");
			for (int k = 0; k < pCount && k < values.length; k++) {
				ids[k] = (int) Long.parseLong(values[k]) & ~FLIP_FLAGS;
			}
		} else if (encoding.equals("base64")) {
			final ByteBuffer buffer = ByteBuffer.wrap(Base64.decode(pData.getTextContent().trim(), Base64.DEFAULT)).order(ByteOrder.LITTLE_ENDIAN);
			for (int k = 0; k < pCount && buffer.remaining() >= 4; k++) {
				ids[k] = buffer.getInt() & ~FLIP_FLAGS;
			}
		} else {
			final Element[] tiles = children(pData, "tile");
			for (int k = 0; k < pCount && k < tiles.length; k++) {
				ids[k] = tiles[k].hasAttribute("gid") ? (int) Long.parseLong(tiles[k].getAttribute("gid")) & ~FLIP_FLAGS : 0;
			}
		}
		return ids;
	}

	private static Element[] children(final Element pParent, final String pTag) {
		final NodeList nodes = pParent.getChildNodes();
		final java.util.ArrayList<Element> found = new java.util.ArrayList<Element>();
		for (int k = 0; k < nodes.getLength(); k++) {
			if (nodes.item(k) instanceof Element && ((Element) nodes.item(k)).getTagName().equals(pTag)) {
				found.add((Element) nodes.item(k));
			}
		}
		return found.toArray(new Element[0]);
	}

	/** Tiled may write fractional pixels; absent attributes are 0. */
	private static int intAttr(final Element pElement, final String pName) {
		final String value = pElement.getAttribute(pName);
		// A missing attribute gives 0 and a fraction is rounded in this stub; AndEngine's loader
		// throws when a required attribute such as the map's width is missing.
		return value.isEmpty() ? 0 : Math.round(Float.parseFloat(value));
	}

	/** A property's value: the attribute, or the text of a multi-line property. */
	private static String value(final Element pProperty) {
		return pProperty.hasAttribute("value") ? pProperty.getAttribute("value") : pProperty.getTextContent();
	}

	private static String normalize(final String pPath) {
		final java.util.ArrayDeque<String> parts = new java.util.ArrayDeque<String>();
		for (final String part : pPath.split("/")) {
			if (part.equals("..") && !parts.isEmpty()) {
				parts.removeLast();
			} else if (!part.isEmpty() && !part.equals(".")) {
				parts.addLast(part);
			}
		}
		return String.join("/", parts);
	}
}
