/*
 * Serves GET /date by returning a new Date, which is the server's current time on each request.
 */
package io.welnetec.spring.rest.controller;

import java.util.Date;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class DateController {
	@GetMapping("/date")
	Date date() {
		return new Date();
	}
}
