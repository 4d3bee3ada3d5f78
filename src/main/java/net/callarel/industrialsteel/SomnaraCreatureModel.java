/*
 * Builds one mesh that holds all four creature bodies as sibling groups under the root, then shows
 * only the group that matches the render state's kind, so one baked layer serves every kind.
 * createBodyLayer assembles the groups on a 64x64 texture. The constructor caches each group by
 * name, and setupAnim both toggles visibility and animates the visible group. Animation finds
 * parts by the child names given at build time, so the names in the add methods and in setupAnim
 * must stay in step.
 */
package net.callarel.industrialsteel;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public final class SomnaraCreatureModel extends EntityModel<SomnaraCreatureRenderState> {
    /**
     * The renderer bakes this layer id, so createBodyLayer must be registered under the same
     * location for bakeLayer to find it.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath("ideas", "somnara_creatures"),
            "main");

    private final ModelPart grazer;
    private final ModelPart hare;
    private final ModelPart moth;
    private final ModelPart warden;

    /**
     * These four names must match the ones passed to addOrReplaceChild in createBodyLayer;
     * getChild fails on an unknown name.
     */
    public SomnaraCreatureModel(ModelPart root) {
        super(root);
        this.grazer = root.getChild("cloud_grazer");
        this.hare = root.getChild("halo_hare");
        this.moth = root.getChild("glimmermoth");
        this.warden = root.getChild("aether_warden");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        addCloudGrazer(root);
        addHaloHare(root);
        addGlimmermoth(root);
        addAetherWarden(root);
        return LayerDefinition.create(mesh, 64, 64);
    }

    private static void addCloudGrazer(PartDefinition parent) {
        // An empty group part at the origin that only holds the grazer's parts, so the whole
        // creature can be shown or hidden at once.
        PartDefinition root = parent.addOrReplaceChild("cloud_grazer", CubeListBuilder.create(), PartPose.ZERO);
        root.addOrReplaceChild("body",
                CubeListBuilder.create().texOffs(0, 0).addBox(-6.5F, -7.5F, -8.5F, 13.0F, 10.0F, 17.0F),
                PartPose.offset(0.0F, 18.0F, 0.0F));
        // The horns are children of the head, so they turn with it when look rotates the head.
        PartDefinition head = root.addOrReplaceChild("head",
                CubeListBuilder.create().texOffs(0, 28).addBox(-4.0F, -5.0F, -6.0F, 8.0F, 8.0F, 7.0F),
                PartPose.offset(0.0F, 15.0F, -7.0F));
        head.addOrReplaceChild("left_horn",
                CubeListBuilder.create().texOffs(32, 28).addBox(-1.0F, -5.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                PartPose.offsetAndRotation(3.5F, -3.0F, -1.0F, 0.0F, 0.0F, -0.45F));
        head.addOrReplaceChild("right_horn",
                CubeListBuilder.create().texOffs(42, 28).addBox(-1.0F, -5.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                PartPose.offsetAndRotation(-3.5F, -3.0F, -1.0F, 0.0F, 0.0F, 0.45F));
        // Front legs sit at z -5 and back legs at z 5, left at x 3.8 and right at x -3.8, and all
        // four are 7 units tall.
        addLeg(root, "front_left", 0, 44, 3.8F, -5.0F, 7.0F);
        addLeg(root, "front_right", 12, 44, -3.8F, -5.0F, 7.0F);
        addLeg(root, "back_left", 24, 44, 3.8F, 5.0F, 7.0F);
        addLeg(root, "back_right", 36, 44, -3.8F, 5.0F, 7.0F);
    }

    private static void addHaloHare(PartDefinition parent) {
        PartDefinition root = parent.addOrReplaceChild("halo_hare", CubeListBuilder.create(), PartPose.ZERO);
        root.addOrReplaceChild("body",
                CubeListBuilder.create().texOffs(0, 0).addBox(-3.5F, -5.0F, -5.0F, 7.0F, 7.0F, 10.0F),
                PartPose.offsetAndRotation(0.0F, 21.0F, 1.0F, -0.18F, 0.0F, 0.0F));
        PartDefinition head = root.addOrReplaceChild("head",
                CubeListBuilder.create().texOffs(34, 0).addBox(-3.0F, -4.0F, -4.5F, 6.0F, 6.0F, 6.0F),
                PartPose.offset(0.0F, 18.0F, -4.0F));
        head.addOrReplaceChild("left_ear",
                CubeListBuilder.create().texOffs(0, 18).addBox(-1.0F, -7.0F, -1.0F, 2.0F, 7.0F, 2.0F),
                PartPose.offsetAndRotation(1.8F, -3.0F, 0.0F, -0.12F, 0.0F, 0.12F));
        head.addOrReplaceChild("right_ear",
                CubeListBuilder.create().texOffs(8, 18).addBox(-1.0F, -7.0F, -1.0F, 2.0F, 7.0F, 2.0F),
                PartPose.offsetAndRotation(-1.8F, -3.0F, 0.0F, -0.12F, 0.0F, -0.12F));
        // The halo is a hollow 8x8 square ring of four 1-wide bars: two run along x at z -4 and z
        // 3, and two run along z at x -4 and x 3, covering z -3 to 3. The ring floats 11 units
        // above the head pivot.
        head.addOrReplaceChild("halo",
                CubeListBuilder.create().texOffs(18, 18).addBox(-4.0F, -0.5F, -4.0F, 8.0F, 1.0F, 1.0F)
                        .addBox(-4.0F, -0.5F, 3.0F, 8.0F, 1.0F, 1.0F)
                        .texOffs(18, 22).addBox(-4.0F, -0.5F, -3.0F, 1.0F, 1.0F, 6.0F)
                        .addBox(3.0F, -0.5F, -3.0F, 1.0F, 1.0F, 6.0F),
                PartPose.offset(0.0F, -11.0F, 0.0F));
        // The hare's legs are 3 units tall and set closer together than the grazer's.
        addLeg(root, "front_left", 0, 32, 2.2F, -2.5F, 3.0F);
        addLeg(root, "front_right", 12, 32, -2.2F, -2.5F, 3.0F);
        addLeg(root, "back_left", 24, 32, 2.2F, 3.0F, 3.0F);
        addLeg(root, "back_right", 36, 32, -2.2F, 3.0F, 3.0F);
    }

    /**
     * The moth has no legs, so setupAnim never calls animateLegs on it; doing so would fail on the
     * missing children.
     */
    private static void addGlimmermoth(PartDefinition parent) {
        PartDefinition root = parent.addOrReplaceChild("glimmermoth", CubeListBuilder.create(), PartPose.ZERO);
        root.addOrReplaceChild("body",
                CubeListBuilder.create().texOffs(0, 0).addBox(-2.0F, -2.0F, -4.0F, 4.0F, 4.0F, 8.0F),
                PartPose.offset(0.0F, 16.0F, 0.0F));
        // Each wing box starts at its pivot and extends 10 units outward (toward +x for the left
        // wing, -x for the right), so z rotation flaps it from the body edge. The built angles of
        // ±0.12 are replaced each frame in setupAnim.
        root.addOrReplaceChild("left_wing",
                CubeListBuilder.create().texOffs(0, 14).addBox(0.0F, -0.5F, -5.0F, 10.0F, 1.0F, 10.0F),
                PartPose.offsetAndRotation(1.0F, 15.0F, 0.0F, 0.0F, 0.0F, -0.12F));
        root.addOrReplaceChild("right_wing",
                CubeListBuilder.create().texOffs(0, 28).addBox(-10.0F, -0.5F, -5.0F, 10.0F, 1.0F, 10.0F),
                PartPose.offsetAndRotation(-1.0F, 15.0F, 0.0F, 0.0F, 0.0F, 0.12F));
        // Both antennae share one part, so they cannot move separately.
        root.addOrReplaceChild("antennae",
                CubeListBuilder.create().texOffs(44, 0).addBox(-3.0F, -5.0F, -1.0F, 1.0F, 5.0F, 1.0F)
                        .addBox(2.0F, -5.0F, -1.0F, 1.0F, 5.0F, 1.0F),
                PartPose.offset(0.0F, 14.0F, -4.0F));
    }

    /**
     * Like the moth, the warden has no leg children, so setupAnim never animates legs on it.
     */
    private static void addAetherWarden(PartDefinition parent) {
        PartDefinition root = parent.addOrReplaceChild("aether_warden", CubeListBuilder.create(), PartPose.ZERO);
        root.addOrReplaceChild("body",
                CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, -9.0F, -3.0F, 10.0F, 15.0F, 6.0F),
                PartPose.offset(0.0F, 17.0F, 0.0F));
        root.addOrReplaceChild("head",
                CubeListBuilder.create().texOffs(32, 0).addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F),
                PartPose.offset(0.0F, 8.0F, 0.0F));
        root.addOrReplaceChild("left_arm",
                CubeListBuilder.create().texOffs(32, 18).addBox(-1.5F, -2.0F, -2.0F, 3.0F, 14.0F, 4.0F),
                PartPose.offset(6.5F, 10.0F, 0.0F));
        root.addOrReplaceChild("right_arm",
                CubeListBuilder.create().texOffs(48, 18).addBox(-1.5F, -2.0F, -2.0F, 3.0F, 14.0F, 4.0F),
                PartPose.offset(-6.5F, 10.0F, 0.0F));
        // The lower wisp is never animated.
        root.addOrReplaceChild("lower_wisp",
                CubeListBuilder.create().texOffs(0, 24).addBox(-3.0F, 0.0F, -2.0F, 6.0F, 8.0F, 4.0F),
                PartPose.offset(0.0F, 21.0F, 0.0F));
    }

    /**
     * The pivot sits at y 18 and the box hangs down from 0, so xRot swings each leg from its top.
     * texU and texV pick a separate texture region for each leg.
     */
    private static void addLeg(PartDefinition parent, String name, int texU, int texV,
                               float x, float z, float height) {
        parent.addOrReplaceChild(name,
                CubeListBuilder.create().texOffs(texU, texV).addBox(-1.5F, 0.0F, -1.5F, 3.0F, height, 3.0F),
                PartPose.offset(x, 18.0F, z));
    }

    @Override
    public void setupAnim(SomnaraCreatureRenderState state) {
        super.setupAnim(state);
        // Only the group matching the kind stays visible; hidden parts and their children are
        // skipped when rendering.
        this.grazer.visible = state.kind == SomnaraCreature.Kind.CLOUD_GRAZER;
        this.hare.visible = state.kind == SomnaraCreature.Kind.HALO_HARE;
        this.moth.visible = state.kind == SomnaraCreature.Kind.GLIMMERMOTH;
        this.warden.visible = state.kind == SomnaraCreature.Kind.AETHER_WARDEN;

        float limbSwing = state.walkAnimationPos;
        float limbSwingAmount = state.walkAnimationSpeed;
        if (this.grazer.visible) {
            // Scale 0.7 shortens the grazer's stride: at a walk speed of 1 the leg angle peaks at
            // 1.4 * 0.7 = 0.98 rad, while the hare's 1.15 gives 1.61 rad.
            animateLegs(this.grazer, limbSwing, limbSwingAmount, 0.7F);
            look(this.grazer.getChild("head"), state);
        }
        if (this.hare.visible) {
            animateLegs(this.hare, limbSwing, limbSwingAmount, 1.15F);
            look(this.hare.getChild("head"), state);
        }
        if (this.moth.visible) {
            // The wing phase runs off age alone, so moths flap even when standing still. At 0.75
            // per tick one cycle takes about 8.4 ticks, the left zRot swings between -0.73 and
            // 0.37 rad, and the right wing mirrors it.
            float wing = Mth.sin(state.ageInTicks * 0.75F) * 0.55F;
            this.moth.getChild("left_wing").zRot = -0.18F - wing;
            this.moth.getChild("right_wing").zRot = 0.18F + wing;
        }
        if (this.warden.visible) {
            look(this.warden.getChild("head"), state);
            // The arms sway slowly, about one cycle every 79 ticks, in opposite phase within ±0.12
            // rad.
            float sway = Mth.sin(state.ageInTicks * 0.08F) * 0.12F;
            this.warden.getChild("left_arm").xRot = sway;
            this.warden.getChild("right_arm").xRot = -sway;
        }
    }

    private static void animateLegs(ModelPart part, float limbSwing, float limbSwingAmount, float scale) {
        // Diagonal pairs move together: front_left with back_right, and front_right with back_left
        // shifted by π, which gives a trot. The factor 0.6662 sets how fast the stride cycles
        // along walkAnimationPos.
        part.getChild("front_left").xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount * scale;
        part.getChild("back_right").xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount * scale;
        part.getChild("front_right").xRot = Mth.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount * scale;
        part.getChild("back_left").xRot = Mth.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount * scale;
    }

    private static void look(ModelPart part, SomnaraCreatureRenderState state) {
        // Render-state angles are in degrees, while parts take radians.
        part.yRot = state.yRot * Mth.DEG_TO_RAD;
        part.xRot = state.xRot * Mth.DEG_TO_RAD;
    }
}
