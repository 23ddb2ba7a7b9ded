/*
 * Serializable functional interface for a one-argument void method taking a T.
 */
package com.dalrerix.heydontstare.util.utils.annotations.ref;

import java.io.Serializable;

public interface MethodRefrence1<T> extends Serializable{
	public void callable(T t);
}
