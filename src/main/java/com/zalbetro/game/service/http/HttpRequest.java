/*
 * Runtime-retained method annotation that carries a result class, a refresh method name, string
 * arguments and a base URL with a default.
 */
package com.zalbetro.game.service.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpRequest {
	Class<?> resultClass();

	String refreshMethod();

	String baseURL() default "http://service.example";

	String[] arguments();
}
