/*
 * Wraps a Spring Data Sort for JSON output. The constructor copies the orders of a sorted source,
 * and an unsorted source becomes an empty sort. getOrders rewraps each order in the nested Order,
 * whose direction, null-handling and ignore-case getters are hidden from Jackson. An unsorted
 * instance returns null rather than an empty list.
 */
package io.welnetec.spring.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

public class Sort extends org.springframework.data.domain.Sort {
	private static final long serialVersionUID = -7132874401617829577L;
	
	public static class Order extends org.springframework.data.domain.Sort.Order {
		private static final long serialVersionUID = -6671371000494368545L;

		public Order(org.springframework.data.domain.Sort.Order order) {
			// Only direction and property are copied, so null handling and ignore-case fall back
			// to the base class defaults.
			super(order.getDirection(), order.getProperty());
		}
		
		@JsonIgnore
		@Override
		public Direction getDirection() {
			return super.getDirection();
		}
		
		@JsonIgnore
		@Override
		public NullHandling getNullHandling() {
			return super.getNullHandling();
		}
		
		@JsonIgnore
		@Override
		public boolean isIgnoreCase() {
			return super.isIgnoreCase();
		}
	}

	public Sort(org.springframework.data.domain.Sort sort) {		
		super(sort.isSorted() ? sort.toList() : List.of());
	}
	
	public List<Order> getOrders() {
		if (isUnsorted()) {
			return null;
		}
		
		List<Order> orders = new ArrayList<>();
		
		for (org.springframework.data.domain.Sort.Order order : this) {
			orders.add(new Order(order));
		}
		
		return orders;
	}
}
