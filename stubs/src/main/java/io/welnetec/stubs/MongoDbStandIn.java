/*
 * Stand-in for a MongoDB server, which this machine does not have: an in-memory server that
 * speaks the MongoDB wire protocol on 127.0.0.1:27017 until the process ends. Its data is lost
 * when it stops.
 */
package io.welnetec.stubs;

import de.bwaldvogel.mongo.InMemoryMongoServer;

public class MongoDbStandIn {
	public static void main(String[] arguments) {
		new InMemoryMongoServer().bind("127.0.0.1", 27017);
	}
}
