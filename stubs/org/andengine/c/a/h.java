/* Stand-in for AndEngine's IEntityModifier (org.andengine.entity.modifier.IEntityModifier). */
package org.andengine.c.a;

import org.andengine.c.b_2;
import org.andengine.g.g.g;

public interface h extends g<b_2> {
	/** IEntityModifierListener: a = onModifierFinished, b = onModifierStarted. Modifiers call the raw
	 * (g, Object) forms, which forward to the typed ones unless a listener overrides them. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	interface a_2 {
		default void a(final g<b_2> pModifier, final b_2 pItem) {
		}

		default void b(final g<b_2> pModifier, final b_2 pItem) {
		}

		default void a(final g pModifier, final Object pItem) {
			a((g<b_2>) pModifier, (b_2) pItem);
		}

		default void b(final g pModifier, final Object pItem) {
			b((g<b_2>) pModifier, (b_2) pItem);
		}
	}
}
