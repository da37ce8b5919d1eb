// Stand-in for the test-automation SDK (not to be had here): a menu item, known by its path in the menu.
package com.hp.lft.sdk;

public interface MenuItemBase {
	String getPath();
}
