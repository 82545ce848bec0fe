/*
 * Attaches one EchoSanity to whatever holds this provider and hands it out only when asked for
 * PLAYER_SANITY. serializeNBT and deserializeNBT move its state through saveNBTData and
 * loadNBTData into and out of one CompoundTag.
 */
package com.solnefen.mod.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds one player's EchoSanity, hands it out for PLAYER_SANITY only, and is saved with the player.
 */
public class SanityProvider implements ICapabilitySerializable<CompoundTag> {
    /**
     * getCapability compares against this key by identity, so callers must pass this same static
     * instance.
     */
    public static final Capability<IEchoSanity> PLAYER_SANITY = CapabilityManager.get(new CapabilityToken<>() {});

    private final EchoSanity sanity = new EchoSanity();
    /**
     * Built once over the final sanity field, so every lookup resolves to the same EchoSanity.
     */
    private final LazyOptional<IEchoSanity> optional = LazyOptional.of(() -> sanity);

    @Override
    public <T> @NotNull LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Any other capability gets an empty optional, whatever side is given.
        return cap == PLAYER_SANITY ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        sanity.saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        sanity.loadNBTData(nbt);
    }
}
