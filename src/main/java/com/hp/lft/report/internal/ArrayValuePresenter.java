package com.hp.lft.report.internal;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * Presents an array of any component type as its elements' collection.
 */
public class ArrayValuePresenter extends CollectionValuePresenter {
	@Override
	public String present(Object obj) {
		List<Object> elements = new ArrayList<Object>();
		for (int i = 0; i < Array.getLength(obj); i++) {
			elements.add(Array.get(obj, i));
		}
		return super.present(elements);
	}
}
