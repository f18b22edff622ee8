// A stand-in for Teamcenter: the annotation of Teamcenter's SOA client that names a service interface's schema.
package com.teamcenter.soa.internal.client.parse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the XML namespace of a service interface.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface XMLNamespace
{
	/**
	 * The namespace.
	 */
	String value();
}
