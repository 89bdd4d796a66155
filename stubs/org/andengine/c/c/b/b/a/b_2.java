/* Stand-in for AndEngine's ScaleMenuItemDecorator (org.andengine.entity.scene.menu.item.decorator
 * .ScaleMenuItemDecorator): holds the item centred as its only child, of the item's size, and scales it while selected. */
package org.andengine.c.c.b.b.a;

import org.andengine.c.c.b.b.a_2;

public class b_2 extends org.andengine.c.a_2 implements a_2 {
	private final a_2 mMenuItem;
	private final float mSelectedScale, mUnselectedScale;

	public b_2(final a_2 pMenuItem, final float pSelectedScale, final float pUnselectedScale) {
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
