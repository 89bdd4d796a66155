/* Stand-in for AndEngine's IMenuItem (org.andengine.entity.scene.menu.item.IMenuItem). */
package org.andengine.c.c.b.b;

public interface a_2 extends org.andengine.c.b_2 {
	/** getID */
	int b();

	void onSelected();

	void onUnselected();
}
