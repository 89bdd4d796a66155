/* Stand-in for AndEngine's TMXProperties (org.andengine.extension.tmx.TMXProperties): a list of properties. */
package org.andengine.d.b;

import java.util.ArrayList;

public class i<T> extends ArrayList<T> {
}
