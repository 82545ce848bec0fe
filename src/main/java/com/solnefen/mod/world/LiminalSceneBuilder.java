package com.solnefen.mod.world;

import com.solnefen.mod.entity.ModEntities;
import com.solnefen.mod.entity.ObserverEntity;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Builds each of the 10 dream scenes as a small pocket of blocks inside the
 * Dream dimension, each at its own X offset.
 *
 * Scene IDs 0..9:
 *   0 FloodedBasement   1 MirrorCorridor      2 GlassAbyss      3 Crawlspace
 *   4 GreyExpanse       5 SpiralDescent       6 FlickeringOffice 7 RedRoom
 *   8 DrownedLibrary    9 WaxMuseum
 */
public class LiminalSceneBuilder {

    /** Base floor height of every scene. */
    private static final int Y = 64;
    /**
     * The scene IDs built in each level; once an ID is here, that scene is never built again in
     * that level, while another world's level builds its own.
     */
    private static final Map<ServerLevel, Set<Integer>> built = new WeakHashMap<>();
    /** Block update flag used for every placement. */
    private static final int FLAG = 2;

    /**
     * X is relative to the scene offset bx, but Z is absolute. Unknown IDs fall back to (bx, Y +
     * 1, 0). For example, scene 8 with bx = 1000 gives (1010, 68, 10).
     */
    public static BlockPos getSpawnPos(int sceneId, int bx) {
        return switch (sceneId) {
            case 0 -> new BlockPos(bx + 10, Y + 2, 10);
            case 1 -> new BlockPos(bx + 1,  Y + 1, 1);
            case 2 -> new BlockPos(bx + 10, Y + 1, 10);
            case 3 -> new BlockPos(bx + 1,  Y + 1, 1);
            case 4 -> new BlockPos(bx + 5,  Y + 1, 5);
            case 5 -> new BlockPos(bx + 0,  Y + 1, 0);
            case 6 -> new BlockPos(bx + 1,  Y + 1, 3);
            case 7 -> new BlockPos(bx + 5,  Y + 1, 5);
            case 8 -> new BlockPos(bx + 10, Y + 4, 10);
            case 9 -> new BlockPos(bx + 1,  Y + 1, 3);
            default -> new BlockPos(bx, Y + 1, 0);
        };
    }

    /** Build the scene if it hasn't been built for this server yet. */
    public static void buildSceneIfNeeded(ServerLevel level, int sceneId, int bx) {
        // Checked before touching the level, so each scene ID is built at most once per level.
        if (built.computeIfAbsent(level, l -> new HashSet<>()).contains(sceneId)) return;
        // Quick existence check: query one corner block; if dimension is blank, build.
        BlockPos checkPos = new BlockPos(bx, Y, 0);
        // If the corner (bx, Y, 0) fails the m_60795_ test, the scene is only recorded and not
        // rebuilt.
        if (!level.m_8055_(checkPos).m_60795_()) { built.get(level).add(sceneId); return; }

        // IDs outside 0..9 build nothing but are still recorded as built.
        switch (sceneId) {
            case 0 -> buildFloodedBasement(level, bx);
            case 1 -> buildMirrorCorridor(level, bx);
            case 2 -> buildGlassAbyss(level, bx);
            case 3 -> buildCrawlspace(level, bx);
            case 4 -> buildGreyExpanse(level, bx);
            case 5 -> buildSpiralDescent(level, bx);
            case 6 -> buildFlickeringOffice(level, bx);
            case 7 -> buildRedRoom(level, bx);
            case 8 -> buildDrownedLibrary(level, bx);
            case 9 -> buildWaxMuseum(level, bx);
        }
        built.get(level).add(sceneId);
    }

    /** Spawn the Observer entities for the given scene. */
    public static void spawnObserver(ServerLevel level, int sceneId, int bx, ServerPlayer target) {
        // Red Room has 4 observers. All other scenes have 1.
        int count = sceneId == 7 ? 4 : 1;
        // Each pair is (dx, z): dx is added to bx and z is absolute, and both get +0.5.
        int[][] offsets;
        switch (sceneId) {
            case 7 -> offsets = new int[][]{{5, 5}, {15, 5}, {5, 15}, {15, 15}};
            case 1 -> offsets = new int[][]{{5, 2}}; // inside the narrow corridor
            case 3 -> offsets = new int[][]{{25, 5}}; // in the crawlspace's side branch
            case 5 -> offsets = new int[][]{{6, 6}}; // on the shaft's rim, beside the opening
            case 9 -> offsets = new int[][]{{40, 4}}; // sits along Wax Museum aisle
            default -> offsets = new int[][]{{5, 5}};
        }
        // Bounded by both count and offsets.length, so the loop never indexes past the array. Only
        // scene 7 yields four observers.
        for (int i = 0; i < Math.min(count, offsets.length); i++) {
            ObserverEntity obs = new ObserverEntity(ModEntities.OBSERVER.get(), level);
            obs.setSceneId(sceneId);
            // Height is Y + 1 for every scene.
            obs.m_7678_(bx + offsets[i][0] + 0.5, Y + 1, offsets[i][1] + 0.5, 0, 0);
            level.m_7967_(obs);
        }
    }

    // ─── Helpers ──────────────────────────────────────────────────────────
    private static void fill(ServerLevel lvl, int x1, int y1, int z1, int x2, int y2, int z2, BlockState state) {
        // Corners may come in any order because each axis is normalised, and both ends are
        // inclusive. (0,0,0)-(2,0,1) places 3 × 1 × 2 = 6 blocks.
        for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++)
            for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++)
                for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++)
                    lvl.m_7731_(new BlockPos(x, y, z), state, FLAG);
    }

    /**
     * Unlike fill, corners must be given low to high; swapped corners make the loops place
     * nothing.
     */
    private static void hollow(ServerLevel lvl, int x1, int y1, int z1, int x2, int y2, int z2, BlockState wall, BlockState interior) {
        // Build a hollow box: outer shell is `wall`, interior is `interior`.
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++) {
                    // A block is shell if it lies on any of the six faces, so a 21 × 8 × 21 box
                    // has a 19 × 6 × 19 interior.
                    boolean edge = (x == x1 || x == x2 || y == y1 || y == y2 || z == z1 || z == z2);
                    lvl.m_7731_(new BlockPos(x, y, z), edge ? wall : interior, FLAG);
                }
    }

    private static void placeExit(ServerLevel lvl, int x, int y, int z) {
        lvl.m_7731_(new BlockPos(x, y, z), Blocks.f_50074_.m_49966_(), FLAG);
    }

    // ─── 0. Flooded Basement ──────────────────────────────────────────────
    private static void buildFloodedBasement(ServerLevel lvl, int bx) {
        hollow(lvl, bx, Y, 0, bx + 20, Y + 7, 20, Blocks.f_50222_.m_49966_(), Blocks.f_50016_.m_49966_());
        // Runs after hollow so the shell survives, and later placements overwrite this fill.
        fill(lvl, bx + 1, Y + 1, 1, bx + 19, Y + 6, 19, Blocks.f_49990_.m_49966_());
        // Dock platform
        fill(lvl, bx + 3, Y, 3, bx + 5, Y, 5, Blocks.f_50223_.m_49966_());
        // Exit at far side
        placeExit(lvl, bx + 19, Y + 1, 10);
    }

    // ─── 1. Mirror Corridor ───────────────────────────────────────────────
    private static void buildMirrorCorridor(ServerLevel lvl, int bx) {
        // The next two fills replace the inner part of the z = 0 and z = 4 walls, leaving the end
        // caps, floor and ceiling from hollow.
        hollow(lvl, bx, Y, 0, bx + 60, Y + 4, 4, Blocks.f_50080_.m_49966_(), Blocks.f_50016_.m_49966_());
        // Mirror walls on long sides
        fill(lvl, bx + 1, Y + 1, 0, bx + 59, Y + 3, 0, Blocks.f_50058_.m_49966_());
        fill(lvl, bx + 1, Y + 1, 4, bx + 59, Y + 3, 4, Blocks.f_50058_.m_49966_());
        // Ceiling lamps every 15 blocks
        for (int i = 5; i < 60; i += 15) {
            // i takes 5, 20, 35 and 50, giving four blocks set into the ceiling layer Y + 4.
            lvl.m_7731_(new BlockPos(bx + i, Y + 4, 2), Blocks.f_50386_.m_49966_(), FLAG);
        }
        placeExit(lvl, bx + 59, Y + 1, 2);
    }

    // ─── 2. Glass Abyss ───────────────────────────────────────────────────
    private static void buildGlassAbyss(ServerLevel lvl, int bx) {
        // Floating cube 20×20 at Y=64, void below
        fill(lvl, bx, Y, 0, bx + 20, Y, 20, Blocks.f_50058_.m_49966_());
        // Walls
        for (int i = 0; i <= 20; i += 20) {
            // i is only 0 and 20, one wall at each X end; the j loop does the same for Z.
            fill(lvl, bx + i, Y + 1, 0, bx + i, Y + 8, 20, Blocks.f_50058_.m_49966_());
        }
        for (int j = 0; j <= 20; j += 20) {
            fill(lvl, bx, Y + 1, j, bx + 20, Y + 8, j, Blocks.f_50058_.m_49966_());
        }
        fill(lvl, bx, Y + 8, 0, bx + 20, Y + 8, 20, Blocks.f_50058_.m_49966_());
        // The exit replaces the centre floor block in layer Y.
        placeExit(lvl, bx + 10, Y, 10);
    }

    // ─── 3. Infinite Crawlspace ───────────────────────────────────────────
    private static void buildCrawlspace(ServerLevel lvl, int bx) {
        // Solid block with a 1-block tunnel carved through it.
        fill(lvl, bx, Y, 0, bx + 50, Y + 2, 2, Blocks.f_50222_.m_49966_());
        // The main tunnel runs x 1..48 at Y + 1 along z = 1, and the cells at bx + 49..50 stay
        // solid.
        fill(lvl, bx + 1, Y + 1, 1, bx + 48, Y + 1, 1, Blocks.f_50016_.m_49966_());
        // Side branch at the midpoint. The real exit is at the far end.
        fill(lvl, bx + 25, Y + 1, 1, bx + 25, Y + 1, 20, Blocks.f_50016_.m_49966_());
        fill(lvl, bx + 25, Y, 2, bx + 26, Y + 2, 25, Blocks.f_50222_.m_49966_());
        fill(lvl, bx + 25, Y + 1, 1, bx + 25, Y + 1, 24, Blocks.f_50016_.m_49966_());
        placeExit(lvl, bx + 48, Y + 1, 1);
    }

    // ─── 4. Grey Expanse ──────────────────────────────────────────────────
    private static void buildGreyExpanse(ServerLevel lvl, int bx) {
        // Large flat plane.
        fill(lvl, bx, Y, -75, bx + 150, Y, 75, Blocks.f_50498_.m_49966_());
        // Walls around the edges
        fill(lvl, bx - 1, Y, -76, bx + 151, Y + 5, -76, Blocks.f_50752_.m_49966_());
        // Walls sit one block outside the plane, so this scene spans x from bx - 1 to bx + 151 and
        // reaches negative Z, unlike the others.
        fill(lvl, bx - 1, Y, 76, bx + 151, Y + 5, 76, Blocks.f_50752_.m_49966_());
        fill(lvl, bx - 1, Y, -76, bx - 1, Y + 5, 76, Blocks.f_50752_.m_49966_());
        fill(lvl, bx + 151, Y, -76, bx + 151, Y + 5, 76, Blocks.f_50752_.m_49966_());
        // Exit in the middle of the plane at X=bx+75
        placeExit(lvl, bx + 75, Y + 1, 0);
    }

    // ─── 5. Spiral Descent ────────────────────────────────────────────────
    private static void buildSpiralDescent(ServerLevel lvl, int bx) {
        // Vertical shaft going down 60 blocks with a spiral inside.
        for (int dy = 0; dy >= -60; dy--) {
            // A solid 7 × 7 slab at every layer from Y down to Y - 60, which is 61 layers.
            fill(lvl, bx, Y + dy, 0, bx + 6, Y + dy, 6, Blocks.f_50080_.m_49966_());
        }
        for (int dy = 0; dy >= -59; dy--) {
            // Hollows the 5 × 5 core from Y to Y - 59, opening the top slab to a rim and leaving
            // the bottom slab at Y - 60 solid.
            fill(lvl, bx + 1, Y + dy, 1, bx + 5, Y + dy, 5, Blocks.f_50016_.m_49966_());
        }
        // Spiral steps hugging the shaft wall.
        int[][] spiral = {{1,1},{2,1},{3,1},{4,1},{4,2},{4,3},{4,4},{3,4},{2,4},{1,4},{1,3},{1,2}};
        // One step per layer going down, cycling through the 12 ring positions. Step 0 lands in
        // the opening of the top slab at Y.
        for (int step = 0; step < 60; step++) {
            int[] pos = spiral[step % spiral.length];
            int sy = Y - step;
            lvl.m_7731_(new BlockPos(bx + pos[0], sy, pos[1]),
                    Blocks.f_50635_.m_49966_(),
                    FLAG);
        }
        // Lamps every 15 vertical blocks.
        for (int dy = 0; dy >= -60; dy -= 15) {
            // dy takes 0, -15, -30, -45 and -60: five blocks on the shaft axis, with the top and
            // bottom ones replacing slab blocks.
            lvl.m_7731_(new BlockPos(bx + 3, Y + dy, 3), Blocks.f_50386_.m_49966_(), FLAG);
        }
        // Y + 1 - 60 = Y - 59, the lowest hollow layer.
        placeExit(lvl, bx + 3, Y + 1 - 60, 3); // at bottom
    }

    // ─── 6. Flickering Office ─────────────────────────────────────────────
    private static void buildFlickeringOffice(ServerLevel lvl, int bx) {
        hollow(lvl, bx, Y, 0, bx + 40, Y + 4, 8, Blocks.f_50333_.m_49966_(), Blocks.f_50016_.m_49966_());
        // Ceiling lights
        for (int x = bx + 2; x < bx + 40; x += 4) {
            // z takes 1, 4 and 7 across 10 X positions, for 30 ceiling blocks.
            for (int z = 1; z <= 7; z += 3) {
                lvl.m_7731_(new BlockPos(x, Y + 4, z), Blocks.f_50386_.m_49966_(), FLAG);
            }
        }
        // Desks in a row
        for (int x = bx + 4; x < bx + 40; x += 6) {
            // Desks start at bx + 4, 10, ..., 34, six in all, each three blocks wide at z = 2.
            fill(lvl, x, Y + 1, 2, x + 2, Y + 1, 2, Blocks.f_50705_.m_49966_());
        }
        // One block beside each desk
        for (int x = bx + 4; x < bx + 40; x += 6) {
            lvl.m_7731_(new BlockPos(x + 1, Y + 1, 4), Blocks.f_50132_.m_49966_(), FLAG);
        }
        placeExit(lvl, bx + 39, Y + 1, 4);
    }

    // ─── 7. Red Room ──────────────────────────────────────────────────────
    private static void buildRedRoom(ServerLevel lvl, int bx) {
        hollow(lvl, bx, Y, 0, bx + 16, Y + 12, 16, Blocks.f_50504_.m_49966_(), Blocks.f_50016_.m_49966_());
        // Floor goes in layer Y + 1, while the ceiling fill replaces the inner part of the shell's
        // top.
        fill(lvl, bx + 1, Y + 1, 1, bx + 15, Y + 1, 15, Blocks.f_50350_.m_49966_()); // floor
        fill(lvl, bx + 1, Y + 12, 1, bx + 15, Y + 12, 15, Blocks.f_50214_.m_49966_()); // ceiling
        // The exit replaces one Y + 1 floor block at the centre, and the next placement covers it
        // from above.
        placeExit(lvl, bx + 8, Y + 1, 8);
        // Block on top of the exit in the center.
        lvl.m_7731_(new BlockPos(bx + 8, Y + 2, 8), Blocks.f_50350_.m_49966_(), FLAG);
    }

    // ─── 8. Drowned Library ───────────────────────────────────────────────
    private static void buildDrownedLibrary(ServerLevel lvl, int bx) {
        hollow(lvl, bx, Y, 0, bx + 22, Y + 8, 22, Blocks.f_50223_.m_49966_(), Blocks.f_50016_.m_49966_());
        fill(lvl, bx + 1, Y + 1, 1, bx + 21, Y + 7, 21, Blocks.f_49990_.m_49966_());
        // Pillars stand at x and z offsets 3, 9 and 15: nine columns from Y + 1 to Y + 5 that
        // overwrite the interior fill.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 3; col++)
                fill(lvl, bx + 3 + row * 6, Y + 1, 3 + col * 6, bx + 3 + row * 6, Y + 5, 3 + col * 6, Blocks.f_50078_.m_49966_());
        // Top interior layer, just below the shell's ceiling at Y + 8.
        placeExit(lvl, bx + 11, Y + 7, 11);
    }

    // ─── 9. Wax Museum ────────────────────────────────────────────────────
    private static void buildWaxMuseum(ServerLevel lvl, int bx) {
        hollow(lvl, bx, Y, 0, bx + 70, Y + 5, 8, Blocks.f_50222_.m_49966_(), Blocks.f_50016_.m_49966_());
        fill(lvl, bx + 1, Y + 1, 1, bx + 69, Y + 1, 7, Blocks.f_50705_.m_49966_());
        // Wall pieces on both sides every 8 blocks
        for (int x = bx + 4; x < bx + 70; x += 8) {
            // x takes bx + 4, 12, ..., 68, nine pairs on the inner faces z = 1 and z = 7.
            lvl.m_7731_(new BlockPos(x, Y + 3, 1), Blocks.f_50082_.m_49966_(), FLAG);
            lvl.m_7731_(new BlockPos(x, Y + 3, 7), Blocks.f_50082_.m_49966_(), FLAG);
        }
        // Figures every 4 blocks along both sides of the aisle
        for (int x = bx + 3; x < bx + 70; x += 4) {
            // x takes bx + 3, 7, ..., 67, 17 positions with one figure each at z = 2 and z = 6.
            for (int z : new int[]{2, 6}) {
                lvl.m_7731_(new BlockPos(x, Y + 2, z), Blocks.f_50225_.m_49966_(), FLAG);
            }
        }
        placeExit(lvl, bx + 69, Y + 2, 4);
    }
}
