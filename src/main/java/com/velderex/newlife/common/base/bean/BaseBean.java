/*
 * Empty Serializable root with no fields; subclasses inherit Serializable through it.
 */
package com.velderex.newlife.common.base.bean;

import java.io.Serializable;

public class BaseBean implements Serializable  {

}
