package com.hp.lft.report.internal;

/**
 * Numbers, booleans, characters, enums and strings show as their own text.
 */
public class PrimitiveValuePresenter extends DefaultValuePresenter {
}
