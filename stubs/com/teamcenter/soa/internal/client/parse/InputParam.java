// A stand-in for Teamcenter: the annotation of Teamcenter's SOA client that names an operation's input parameters.
package com.teamcenter.soa.internal.client.parse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the input parameters of a service operation.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface InputParam
{
	/**
	 * The parameters' names, in order.
	 */
	String[] names();
}
