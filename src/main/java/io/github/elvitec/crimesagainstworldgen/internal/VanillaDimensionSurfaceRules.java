/*
 * Wraps an Overworld surface rule so that positions in the five vanilla Nether biomes follow a
 * Nether-style rule tree and positions in the five End biomes get end stone, while all other
 * biomes reach the original rule unchanged. The block-state rules and the roofless Nether tree are
 * built once during static initialisation. adaptOverworld then combines them with each distinct
 * original rule and caches the wrapper. Inside the Nether tree, per-biome branches use noise
 * thresholds and fixed height offsets around the lava band to choose lava, gravel, soul sand,
 * nylium, wart and basalt blocks.
 */
package io.github.elvitec.crimesagainstworldgen.internal;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_5321;
import net.minecraft.class_5843;
import net.minecraft.class_6686;
import net.minecraft.class_6731;

/**
 * Builds Overworld surface rules that give Nether and End biomes their own surface materials,
 * using a Nether rule set without a roof.
 */
public final class VanillaDimensionSurfaceRules {
    /**
     * Each constant is a rule that places the default state of one block, created through state()
     * and shared by every branch of the trees below.
     */
    private static final class_6686.class_6708 NETHERRACK = state(class_2246.field_10515);
    private static final class_6686.class_6708 SOUL_SAND = state(class_2246.field_10114);
    private static final class_6686.class_6708 SOUL_SOIL = state(class_2246.field_22090);
    private static final class_6686.class_6708 BASALT = state(class_2246.field_22091);
    private static final class_6686.class_6708 BLACKSTONE = state(class_2246.field_23869);
    private static final class_6686.class_6708 WARPED_WART_BLOCK = state(class_2246.field_22115);
    private static final class_6686.class_6708 WARPED_NYLIUM = state(class_2246.field_22113);
    private static final class_6686.class_6708 NETHER_WART_BLOCK = state(class_2246.field_10541);
    private static final class_6686.class_6708 CRIMSON_NYLIUM = state(class_2246.field_22120);
    /**
     * GRAVEL is reached both through gravelPatch and through the gravel layer of the last key
     * branch.
     */
    private static final class_6686.class_6708 GRAVEL = state(class_2246.field_10255);
    /**
     * LAVA is placed only where the hole check holds and the aboveLavaSurface check fails, in the
     * shared nylium branch.
     */
    private static final class_6686.class_6708 LAVA = state(class_2246.field_10164);
    /**
     * END_STONE is also used directly by adaptOverworld as the entire End branch.
     */
    private static final class_6686.class_6708 END_STONE = state(class_2246.field_10471);

    /**
     * Static fields initialise in source order, so this line must stay below the block-state
     * constants it reads; moved above them, the tree would be built from null rules.
     */
    private static final class_6686.class_6708 ROOFLESS_NETHER = createRooflessNether();
    /**
     * Keys compare by identity, so two equal but distinct original rules get separate wrappers,
     * while repeated calls with the same instance return the same wrapper. The synchronized
     * wrapper runs computeIfAbsent under one lock, so concurrent first calls for one rule build it
     * once. Entries are kept for the life of the class.
     */
    private static final Map<class_6686.class_6708, class_6686.class_6708> OVERWORLD_RULE_CACHE =
            Collections.synchronizedMap(new IdentityHashMap<>());

    private VanillaDimensionSurfaceRules() {}

    /**
     * Wraps an original Overworld surface rule with Nether and End branches.
     *
     * <p>Nether biomes use the roofless Nether rules, End biomes use end stone, and everything else
     * falls through to the original rule. Results are cached per original rule instance.</p>
     *
     * @param originalOverworldRule original Overworld rule
     * @return wrapped Overworld surface rule
     */
    public static class_6686.class_6708 adaptOverworld(class_6686.class_6708 originalOverworldRule) {
        // The outer sequence tries the Nether key group, then the End key group, then the original
        // rule. Because the roofless Nether tree ends in NETHERRACK, a Nether position never falls
        // through to the original rule, and End positions reaching this rule get END_STONE with no
        // further condition.
        return OVERWORLD_RULE_CACHE.computeIfAbsent(originalOverworldRule, original -> class_6686.method_39050(
                class_6686.method_39049(
                        class_6686.method_39055(
                                class_1972.field_9461,
                                class_1972.field_22076,
                                class_1972.field_22077,
                                class_1972.field_22075,
                                class_1972.field_23859
                        ),
                        ROOFLESS_NETHER
                ),
                class_6686.method_39049(
                        class_6686.method_39055(
                                class_1972.field_9411,
                                class_1972.field_9442,
                                class_1972.field_9447,
                                class_1972.field_9457,
                                class_1972.field_9465
                        ),
                        END_STONE
                ),
                original
        ));
    }

    /**
     * Of the five Nether keys, three get their own top-level branch. The two nylium keys share one
     * branch under a single shared condition, and in that branch the lava check runs before either
     * nylium key is tested.
     */
    private static class_6686.class_6708 createRooflessNether() {
        // The height checks use offsets 30, 31, 32 and 35. aboveLavaLevel and aboveLavaSurface
        // differ by one, and the band checks at 30 and 35 are reused by gravelPatch and the soul
        // sand ledge, so editing one offset shifts several branches at once.
        class_6686.class_6693 aboveLavaLevel = class_6686.method_39051(class_5843.method_33841(31), 0);
        class_6686.class_6693 aboveLavaSurface = class_6686.method_39051(class_5843.method_33841(32), 0);
        class_6686.class_6693 lavaBandBottom = class_6686.method_39058(class_5843.method_33841(30), 0);
        // lavaBandTop is the negation of the check at offset 35, so the pair of band checks only
        // holds for positions between the two offsets as those conditions define them.
        class_6686.class_6693 lavaBandTop = class_6686.method_39048(
                class_6686.method_39058(class_5843.method_33841(35), 0)
        );
        // hole appears three times: together with the negated aboveLavaSurface check it places
        // LAVA in the shared nylium branch, and negated it gates both the soul sand ledge and one
        // of the GRAVEL entries in the last key branch.
        class_6686.class_6693 hole = class_6686.method_39056();
        // soulSandLayer, gravelLayer and patch share the threshold -0.012, each on its own noise,
        // so changing one does not move the others.
        class_6686.class_6693 soulSandLayer = class_6686.method_39052(class_6731.field_35383, -0.012);
        class_6686.class_6693 gravelLayer = class_6686.method_39052(class_6731.field_35384, -0.012);
        class_6686.class_6693 patch = class_6686.method_39052(class_6731.field_35385, -0.012);
        // netherrackNoise is only used negated. Where that condition fails, nothing in the nylium
        // branch matches and the position falls to the final NETHERRACK, which is how netherrack
        // shows through the nylium floor.
        class_6686.class_6693 netherrackNoise = class_6686.method_39052(class_6731.field_35386, 0.54);
        class_6686.class_6693 netherWartNoise = class_6686.method_39052(class_6731.field_35387, 1.17);
        // stateSelector splits its noise at 0.0 to choose between the two blocks of a pair: BASALT
        // or BLACKSTONE in the basalt branch, SOUL_SAND or SOUL_SOIL in the soul branch.
        class_6686.class_6693 stateSelector = class_6686.method_39052(class_6731.field_35388, 0.0);
        // gravelPatch places GRAVEL only where the patch noise passes and both band checks hold.
        // Otherwise it matches nothing, and the enclosing sequence moves on to its next entry,
        // which the basalt and soul branches rely on.
        class_6686.class_6708 gravelPatch = class_6686.method_39049(
                patch,
                class_6686.method_39049(
                        lavaBandBottom,
                        class_6686.method_39049(lavaBandTop, GRAVEL)
                )
        );

        // Branches are tried in order, one per Nether key group, and NETHERRACK at the end covers
        // every position no branch matched. There is no bedrock roof branch, which is what makes
        // this rule set roofless. The two nylium branches differ only in their blocks and should
        // be changed together. adaptOverworld applies this rule only to the five Nether keys, so
        // the final NETHERRACK never reaches other biomes.
        return class_6686.method_39050(
                class_6686.method_39049(
                        class_6686.method_39055(class_1972.field_23859),
                        class_6686.method_39050(
                                class_6686.method_39049(class_6686.field_35224, BASALT),
                                class_6686.method_39049(
                                        class_6686.field_35223,
                                        class_6686.method_39050(
                                                gravelPatch,
                                                class_6686.method_39049(stateSelector, BASALT),
                                                BLACKSTONE
                                        )
                                )
                        )
                ),
                class_6686.method_39049(
                        class_6686.method_39055(class_1972.field_22076),
                        class_6686.method_39050(
                                class_6686.method_39049(
                                        class_6686.field_35224,
                                        class_6686.method_39050(
                                                class_6686.method_39049(stateSelector, SOUL_SAND),
                                                SOUL_SOIL
                                        )
                                ),
                                class_6686.method_39049(
                                        class_6686.field_35223,
                                        class_6686.method_39050(
                                                gravelPatch,
                                                class_6686.method_39049(stateSelector, SOUL_SAND),
                                                SOUL_SOIL
                                        )
                                )
                        )
                ),
                class_6686.method_39049(
                        class_6686.field_35222,
                        class_6686.method_39050(
                                class_6686.method_39049(class_6686.method_39048(aboveLavaSurface), class_6686.method_39049(hole, LAVA)),
                                class_6686.method_39049(
                                        class_6686.method_39055(class_1972.field_22075),
                                        class_6686.method_39049(
                                                class_6686.method_39048(netherrackNoise),
                                                class_6686.method_39049(
                                                        aboveLavaLevel,
                                                        class_6686.method_39050(
                                                                class_6686.method_39049(netherWartNoise, WARPED_WART_BLOCK),
                                                                WARPED_NYLIUM
                                                        )
                                                )
                                        )
                                ),
                                class_6686.method_39049(
                                        class_6686.method_39055(class_1972.field_22077),
                                        class_6686.method_39049(
                                                class_6686.method_39048(netherrackNoise),
                                                class_6686.method_39049(
                                                        aboveLavaLevel,
                                                        class_6686.method_39050(
                                                                class_6686.method_39049(netherWartNoise, NETHER_WART_BLOCK),
                                                                CRIMSON_NYLIUM
                                                        )
                                                )
                                        )
                                )
                        )
                ),
                class_6686.method_39049(
                        class_6686.method_39055(class_1972.field_9461),
                        class_6686.method_39050(
                                class_6686.method_39049(
                                        class_6686.field_35223,
                                        class_6686.method_39049(
                                                soulSandLayer,
                                                class_6686.method_39050(
                                                        class_6686.method_39049(
                                                                class_6686.method_39048(hole),
                                                                class_6686.method_39049(
                                                                        lavaBandBottom,
                                                                        class_6686.method_39049(lavaBandTop, SOUL_SAND)
                                                                )
                                                        ),
                                                        NETHERRACK
                                                )
                                        )
                                ),
                                class_6686.method_39049(
                                        class_6686.field_35222,
                                        class_6686.method_39049(
                                                aboveLavaLevel,
                                                class_6686.method_39049(
                                                        lavaBandTop,
                                                        class_6686.method_39049(
                                                                gravelLayer,
                                                                class_6686.method_39050(
                                                                        class_6686.method_39049(aboveLavaSurface, GRAVEL),
                                                                        class_6686.method_39049(
                                                                                class_6686.method_39048(hole),
                                                                                GRAVEL
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                ),
                NETHERRACK
        );
    }

    /**
     * Wraps the block's default state in a block-placing rule; no properties are set, so every
     * placement uses that default state.
     */
    private static class_6686.class_6708 state(class_2248 block) {
        return class_6686.method_39047(block.method_9564());
    }
}
