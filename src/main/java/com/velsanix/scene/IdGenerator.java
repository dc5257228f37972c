/*
 * Produces a random UUID with its hyphens stripped, so 36 characters become 32 hex digits.
 */
package com.velsanix.scene;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.UUID;

public class IdGenerator {
  public static String generateId() {
    AppMethodBeat.i(13753);
    String id = UUID.randomUUID().toString().replaceAll("-", "");
    AppMethodBeat.o(13753);
    return id;
  }
}
