// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ViewportEvent extends Event {
    /** The host applies the new distances only when the event is canceled. */
    public static class RenderFog extends ViewportEvent implements ICancellableEvent {
        private float nearPlaneDistance, farPlaneDistance;

        public RenderFog(float nearPlaneDistance, float farPlaneDistance) {
            this.nearPlaneDistance = nearPlaneDistance;
            this.farPlaneDistance = farPlaneDistance;
        }

        public float getNearPlaneDistance() { return nearPlaneDistance; }
        public float getFarPlaneDistance() { return farPlaneDistance; }
        public void setNearPlaneDistance(float distance) { nearPlaneDistance = distance; }
        public void setFarPlaneDistance(float distance) { farPlaneDistance = distance; }
    }

    public static class ComputeFogColor extends ViewportEvent {
        private float red, green, blue;

        public ComputeFogColor(float red, float green, float blue) {
            this.red = red; this.green = green; this.blue = blue;
        }

        public float getRed() { return red; }
        public float getGreen() { return green; }
        public float getBlue() { return blue; }
        public void setRed(float red) { this.red = red; }
        public void setGreen(float green) { this.green = green; }
        public void setBlue(float blue) { this.blue = blue; }
    }

    /**
     * Forge's ComputeCameraAngles also has a roll with its getter and setter, and Forge's viewport
     * events carry the renderer, camera and partial tick, which this stub leaves out.
     */
    public static class ComputeCameraAngles extends ViewportEvent {
        private float yaw, pitch;

        public ComputeCameraAngles(float yaw, float pitch) {
            this.yaw = yaw;
            this.pitch = pitch;
        }

        public float getYaw() { return yaw; }
        public float getPitch() { return pitch; }
        public void setYaw(float yaw) { this.yaw = yaw; }
        public void setPitch(float pitch) { this.pitch = pitch; }
    }
}
