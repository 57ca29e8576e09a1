/*
 * Supplies the string parameters that are handed on to message processing.
 */
package io.welnetec.spring.amqp.method;

import java.util.Map;

public interface AmqpParametersDependency {
	Map<String, String> getAmqpParameters();
}
