/* Stand-in for AndEngine's IEntityModifier (org.andengine.entity.modifier.IEntityModifier). */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
	/** IEntityModifierListener: a = onModifierFinished, b = onModifierStarted. Modifiers call the raw
	 * (g, Object) forms, which forward to the typed ones unless a listener overrides them. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	interface IEntityModifierListener {
		default void a(final IModifier<IEntity> pModifier, final IEntity pItem) {
		}

		default void b(final IModifier<IEntity> pModifier, final IEntity pItem) {
		}

		default void a(final IModifier pModifier, final Object pItem) {
			a((IModifier<IEntity>) pModifier, (IEntity) pItem);
		}

		default void b(final IModifier pModifier, final Object pItem) {
			b((IModifier<IEntity>) pModifier, (IEntity) pItem);
		}
	}
}
