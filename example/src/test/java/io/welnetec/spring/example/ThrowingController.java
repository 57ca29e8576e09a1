package io.welnetec.spring.example;

import io.welnetec.error.BadRequestException;
import io.welnetec.error.ForbiddenException;
import io.welnetec.error.LockedException;
import io.welnetec.error.NotFoundException;
import io.welnetec.error.NotModifiedException;
import io.welnetec.error.ServiceUnavailableException;
import io.welnetec.error.UnauthorizedException;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

/**
 * For the error handler's tests: throws the exception that the path names, with the name as its
 * message.
 */
@RestController
public class ThrowingController {
	@GetMapping("/throw/{name}")
	public void throwException(@PathVariable String name) {
		throw switch (name) {
			case "bad-request" -> new BadRequestException(name);
			case "forbidden" -> new ForbiddenException(name);
			case "locked" -> new LockedException(name);
			case "not-found" -> new NotFoundException(name);
			case "not-modified" -> new NotModifiedException(name);
			case "service-unavailable" -> new ServiceUnavailableException(name);
			case "unauthorized" -> new UnauthorizedException(name);
			default -> new IllegalStateException(name);
		};
	}
}
