/*
 * Serializable functional interface for a no-argument method returning nothing.
 */
package com.dalrerix.heydontstare.util.utils.annotations.ref;

import java.io.Serializable;

public interface MethodRefrence extends Serializable{
	public void callable();
}
