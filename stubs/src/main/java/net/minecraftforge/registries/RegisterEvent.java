// Stand-in for Forge 47's RegisterEvent: fired once, when the registries are filled.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
