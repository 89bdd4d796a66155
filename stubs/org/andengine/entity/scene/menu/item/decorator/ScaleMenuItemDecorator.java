/* Stand-in for AndEngine's ScaleMenuItemDecorator (org.andengine.entity.scene.menu.item.decorator
 * .ScaleMenuItemDecorator): holds the item centred as its only child, of the item's size, and scales it while selected. */
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.scene.menu.item.IMenuItem;

public class ScaleMenuItemDecorator extends org.andengine.entity.Entity implements IMenuItem {
	private final IMenuItem mMenuItem;
	private final float mSelectedScale, mUnselectedScale;

	public ScaleMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedScale, final float pUnselectedScale) {
		super(0, 0, pMenuItem.J(), pMenuItem.L());
		this.mMenuItem = pMenuItem;
		this.mSelectedScale = pSelectedScale;
		this.mUnselectedScale = pUnselectedScale;
		pMenuItem.b(pMenuItem.J() * 0.5f, pMenuItem.L() * 0.5f);
		pMenuItem.i(pUnselectedScale);
		c(pMenuItem);
	}

	public int b() {
		return this.mMenuItem.b();
	}

	public void onSelected() {
		this.mMenuItem.i(this.mSelectedScale);
		this.mMenuItem.onSelected();
	}

	public void onUnselected() {
		this.mMenuItem.i(this.mUnselectedScale);
		this.mMenuItem.onUnselected();
	}
}
