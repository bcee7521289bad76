// Stand-in for Minecraft 1.20.1's ModelPart: the stand-in draws no entities.
package net.minecraft.client.model.geom;

public final class ModelPart {
}
