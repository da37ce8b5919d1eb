package com.hp.lft.report.internal;

import com.hp.lft.sdk.MenuItemBase;
import com.hp.lft.sdk.RegExpProperty;
import com.hp.lft.sdk.StringProperty;
import com.hp.lft.sdk.TestObject;
import com.hp.lft.sdk.internal.ContainerItem;
import com.hp.lft.sdk.sap.ui5.TableRow;

import java.awt.Point;
import java.util.Collection;
import java.util.Date;

/**
 * Picks a presenter by testing the value's runtime type in a fixed order and returns a new
 * presenter instance on each call. Any value that matches no branch falls through to
 * DefaultValuePresenter.
 */
public class DefaultArgumentsPresenterFactory implements ObjectValuePresenterFactory {

	@Override
	public ObjectValuePresenter getPresenter(Object obj) {
		// Order matters: collections are tested before arrays and SDK types, and strings and boxed
		// primitives before Date, so the first branch that matches wins.
		if (obj instanceof Collection<?>)	{
			return new CollectionValuePresenter();
		} else if (obj.getClass().isArray()) {
			return new ArrayValuePresenter();
		} else if (obj instanceof ContainerItem) {
			return new ContainerItemValuePresenter();
		} else if (obj instanceof TestObject) {
			return new TestObjectValuePresenter();
		} else if (obj instanceof MenuItemBase) {
			return new MenuItemValuePresenter();
		} else if (obj instanceof TableRow) {
			return new TableRowValuePresenter();
		} else if (obj instanceof java.lang.Class) {
			return new ClassValuePresenter();
		} else if (obj instanceof Point) {
			return new PointValuePresenter();
		} else if (isPrimitive(obj.getClass()) || (obj instanceof String)) {
			return new PrimitiveValuePresenter();
		} else if (obj instanceof Date) {
			return new DateValuePresenter();
		} else if (obj instanceof StringProperty) {
			// A RegExpProperty gets its own presenter only through the StringProperty branch.
			// Other StringProperty values get the plain string property presenter.
			if (obj instanceof RegExpProperty) {
				return new RegExpPropertyPresenter();
			} else {
				return new StringPropertyValuePresenter();
			}
		} else {
			return new DefaultValuePresenter();
		}
	}

	/**
	 * Matches any Number subclass, Boolean, Character and every enum, so an enum value is
	 * presented as a primitive.
	 */
	private boolean isPrimitive(Class<?> type)
	{
		return java.lang.Number.class.isAssignableFrom(type) 
				|| java.lang.Boolean.class.isAssignableFrom(type)
				|| java.lang.Character.class.isAssignableFrom(type)
				|| java.lang.Enum.class.isAssignableFrom(type);
	}
}
