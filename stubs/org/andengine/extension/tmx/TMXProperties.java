/* Stand-in for AndEngine's TMXProperties (org.andengine.extension.tmx.TMXProperties): a list of properties. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXProperties<T> extends ArrayList<T> {
}
