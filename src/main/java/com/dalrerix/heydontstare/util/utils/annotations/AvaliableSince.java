/*
 * Runtime-retained annotation for methods that records a MinecraftVersion value, which reflection
 * can read while the program runs.
 */
package com.dalrerix.heydontstare.util.utils.annotations;

import com.dalrerix.heydontstare.util.utils.MinecraftVersion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface AvaliableSince {
	MinecraftVersion version();
}
