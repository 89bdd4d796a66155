/* Stand-in for AndEngine's IMenuItem (org.andengine.entity.scene.menu.item.IMenuItem). */
package org.andengine.entity.scene.menu.item;

public interface IMenuItem extends org.andengine.entity.IEntity {
	/** getID */
	int b();

	void onSelected();

	void onUnselected();
}
