package com.cyvotra.common.util;

/**
 * Base of the front-end helper FrontUtils (com.cyvotra.util), which holds all the helpers.
 */
public class FrontUtilBase {
}
