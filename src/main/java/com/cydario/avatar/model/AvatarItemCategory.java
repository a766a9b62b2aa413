/*
 * Defines a closed set of avatar-shop categories, each a single shared object with a drawable icon
 * from getIconRes. The AvatarCategory branch adds a backend api.avatar.AvatarItemCategory and a
 * flag for whether several items may be selected; Boards and Pieces only have an icon. Equality
 * goes by class, so two objects of the same category class are equal, and each class returns a
 * fixed hash and a short display name. The static categories Lazy builds, on first read, an
 * unmodifiable list of the eight AvatarCategory singletons; Boards and Pieces are not in it. Every
 * int constructor argument is ignored and only passes down the chain to a private no-arg
 * constructor.
 */
package com.cydario.avatar.model;

import com.cydario.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sealed root: only AvatarCategory, BoardsCategory and PiecesCategory may extend it, so a pattern
 * switch over those three branches covers every category.
 */
public abstract sealed class AvatarItemCategory
        permits AvatarItemCategory.AvatarCategory, AvatarItemCategory.BoardsCategory, AvatarItemCategory.PiecesCategory {

    /**
     * kotlin.LazyKt.lazy runs the List.of call once, on the first getValue, in the synchronized
     * lazy mode; later reads get the same list. The order is Hair, Top, Eyes, Skin, Hat, Bottom,
     * Shoes, Accessory, which differs from the order the classes are declared in, and List.of
     * makes the result unmodifiable.
     */
    @NotNull
    private static final kotlin.Lazy<List<AvatarCategory>> categories = kotlin.LazyKt.lazy(() -> java.util.List.of(
            AvatarCategory.HairCategory.INSTANCE, AvatarCategory.TopCategory.INSTANCE, AvatarCategory.EyesCategory.INSTANCE,
            AvatarCategory.SkinCategory.INSTANCE, AvatarCategory.HatCategory.INSTANCE, AvatarCategory.BottomCategory.INSTANCE,
            AvatarCategory.ShoesCategory.INSTANCE, AvatarCategory.AccessoryCategory.INSTANCE));

    /**
     * Categories that map to an api.avatar.AvatarItemCategory and carry a selection mode. Boards and
     * Pieces sit outside this branch and have only an icon.
     */
    public abstract static sealed class AvatarCategory extends AvatarItemCategory
            permits AvatarCategory.AccessoryCategory, AvatarCategory.BottomCategory, AvatarCategory.EyesCategory,
            AvatarCategory.HairCategory, AvatarCategory.HatCategory, AvatarCategory.ShoesCategory,
            AvatarCategory.SkinCategory, AvatarCategory.TopCategory {

        /**
         * Single-select category backed by AVATAR_ITEM_CATEGORY_ACCESSORY and shown with the
         * accessory icon.
         */
        public static final class AccessoryCategory extends AvatarCategory {

            /**
             * Shared object placed in the categories list; the public constructor can still make
             * more, and equals treats them all as this one.
             */
            @NotNull
            public static final AccessoryCategory INSTANCE = new AccessoryCategory(0);

            @NotNull
            private static final api.avatar.AvatarItemCategory itemCategory = api.avatar.AvatarItemCategory.AVATAR_ITEM_CATEGORY_ACCESSORY;
            private static final int iconRes = R.drawable.ic_avatar_accessory;

            /**
             * The marker value is not read; it is passed up only so the chain reaches the private
             * AvatarCategory constructor.
             */
            public AccessoryCategory(int marker) {
                super(marker);
            }

            @Override
            public final int getIconRes() {
                return iconRes;
            }

            @Override
            @NotNull
            public final api.avatar.AvatarItemCategory getItemCategory() {
                return itemCategory;
            }

            @Override
            public final boolean isMultiSelect() {
                return false;
            }

            @Override
            public final boolean equals(@Nullable Object other) {
                // Any AccessoryCategory equals any other, so an extra instance built through the
                // public constructor still matches INSTANCE in lists and maps.
                return this == other || (other instanceof AccessoryCategory);
            }

            @Override
            public final int hashCode() {
                // A single constant for every instance, which keeps hashCode consistent with the
                // by-class equals above.
                return -1705190713;
            }

            @Override
            @NotNull
            public final String toString() {
                return "Accessory";
            }
        }

        /**
         * Single-select category backed by AVATAR_ITEM_CATEGORY_BOTTOM.
         */
        public static final class BottomCategory extends AvatarCategory {

            @NotNull
            public static final BottomCategory INSTANCE = new BottomCategory(0);

            @NotNull
            private static final api.avatar.AvatarItemCategory itemCategory = api.avatar.AvatarItemCategory.AVATAR_ITEM_CATEGORY_BOTTOM;
            private static final int iconRes = R.drawable.ic_avatar_bottom;

            public BottomCategory(int marker) {
                super(marker);
            }

            @Override
            public final int getIconRes() {
                return iconRes;
            }

            @Override
            @NotNull
            public final api.avatar.AvatarItemCategory getItemCategory() {
                return itemCategory;
            }

            @Override
            public final boolean isMultiSelect() {
                return false;
            }

            @Override
            public final boolean equals(@Nullable Object other) {
                return this == other || (other instanceof BottomCategory);
            }

            @Override
            public final int hashCode() {
                return -1061571946;
            }

            @Override
            @NotNull
            public final String toString() {
                return "Bottom";
            }
        }

        /**
         * Multi-select category backed by AVATAR_ITEM_CATEGORY_EYE_STYLE, so several eye items may
         * be chosen at once.
         */
        public static final class EyesCategory extends AvatarCategory {

            @NotNull
            public static final EyesCategory INSTANCE = new EyesCategory(0);

            @NotNull
            private static final api.avatar.AvatarItemCategory itemCategory = api.avatar.AvatarItemCategory.AVATAR_ITEM_CATEGORY_EYE_STYLE;
            private static final int iconRes = R.drawable.ic_avatar_eyes;
            /**
             * Read by isMultiSelect; the single-select classes return false directly and declare
             * no such field.
             */
            private static final boolean multiSelect = true;

            public EyesCategory(int marker) {
                super(marker);
            }

            @Override
            public final int getIconRes() {
                return iconRes;
            }

            @Override
            @NotNull
            public final api.avatar.AvatarItemCategory getItemCategory() {
                return itemCategory;
            }

            @Override
            public final boolean isMultiSelect() {
                return multiSelect;
            }

            @Override
            public final boolean equals(@Nullable Object other) {
                return this == other || (other instanceof EyesCategory);
            }

            @Override
            public final int hashCode() {
                return 97317773;
            }

            @Override
            @NotNull
            public final String toString() {
                return "Eyes";
            }
        }

        /**
         * Multi-select category backed by AVATAR_ITEM_CATEGORY_HAIR_STYLE.
         */
        public static final class HairCategory extends AvatarCategory {

            @NotNull
            public static final HairCategory INSTANCE = new HairCategory(0);

            @NotNull
            private static final api.avatar.AvatarItemCategory itemCategory = api.avatar.AvatarItemCategory.AVATAR_ITEM_CATEGORY_HAIR_STYLE;
            private static final int iconRes = R.drawable.ic_avatar_hair;
            private static final boolean multiSelect = true;

            public HairCategory(int marker) {
                super(marker);
            }

            @Override
            public final int getIconRes() {
                return iconRes;
            }

            @Override
            @NotNull
            public final api.avatar.AvatarItemCategory getItemCategory() {
                return itemCategory;
            }

            @Override
            public final boolean isMultiSelect() {
                return multiSelect;
            }

            @Override
            public final boolean equals(@Nullable Object other) {
                return this == other || (other instanceof HairCategory);
            }

            @Override
            public final int hashCode() {
                return 97384205;
            }

            @Override
            @NotNull
            public final String toString() {
                return "Hair";
            }
        }

        /**
         * Single-select category backed by AVATAR_ITEM_CATEGORY_HAT.
         */
        public static final class HatCategory extends AvatarCategory {

            @NotNull
            public static final HatCategory INSTANCE = new HatCategory(0);

            @NotNull
            private static final api.avatar.AvatarItemCategory itemCategory = api.avatar.AvatarItemCategory.AVATAR_ITEM_CATEGORY_HAT;
            private static final int iconRes = R.drawable.ic_avatar_hat;

            public HatCategory(int marker) {
                super(marker);
            }

            @Override
            public final int getIconRes() {
                return iconRes;
            }

            @Override
            @NotNull
            public final api.avatar.AvatarItemCategory getItemCategory() {
                return itemCategory;
            }

            @Override
            public final boolean isMultiSelect() {
                return false;
            }

            @Override
            public final boolean equals(@Nullable Object other) {
                return this == other || (other instanceof HatCategory);
            }

            @Override
            public final int hashCode() {
                return -1382331888;
            }

            @Override
            @NotNull
            public final String toString() {
                return "Hat";
            }
        }

        /**
         * Single-select category backed by AVATAR_ITEM_CATEGORY_SHOES.
         */
        public static final class ShoesCategory extends AvatarCategory {

            @NotNull
            public static final ShoesCategory INSTANCE = new ShoesCategory(0);

            @NotNull
            private static final api.avatar.AvatarItemCategory itemCategory = api.avatar.AvatarItemCategory.AVATAR_ITEM_CATEGORY_SHOES;
            private static final int iconRes = R.drawable.ic_avatar_shoes;

            public ShoesCategory(int marker) {
                super(marker);
            }

            @Override
            public final int getIconRes() {
                return iconRes;
            }

            @Override
            @NotNull
            public final api.avatar.AvatarItemCategory getItemCategory() {
                return itemCategory;
            }

            @Override
            public final boolean isMultiSelect() {
                return false;
            }

            @Override
            public final boolean equals(@Nullable Object other) {
                return this == other || (other instanceof ShoesCategory);
            }

            @Override
            public final int hashCode() {
                return -1265684195;
            }

            @Override
            @NotNull
            public final String toString() {
                return "Shoes";
            }
        }

        /**
         * Multi-select category backed by AVATAR_ITEM_CATEGORY_SKIN_COLOR, though its display name
         * is only Skin.
         */
        public static final class SkinCategory extends AvatarCategory {

            @NotNull
            public static final SkinCategory INSTANCE = new SkinCategory(0);

            @NotNull
            private static final api.avatar.AvatarItemCategory itemCategory = api.avatar.AvatarItemCategory.AVATAR_ITEM_CATEGORY_SKIN_COLOR;
            /**
             * Skin uses the head drawable, not a skin-named icon.
             */
            private static final int iconRes = R.drawable.ic_avatar_head;
            private static final boolean multiSelect = true;

            public SkinCategory(int marker) {
                super(marker);
            }

            @Override
            public final int getIconRes() {
                return iconRes;
            }

            @Override
            @NotNull
            public final api.avatar.AvatarItemCategory getItemCategory() {
                return itemCategory;
            }

            @Override
            public final boolean isMultiSelect() {
                return multiSelect;
            }

            @Override
            public final boolean equals(@Nullable Object other) {
                return this == other || (other instanceof SkinCategory);
            }

            @Override
            public final int hashCode() {
                return 97721512;
            }

            @Override
            @NotNull
            public final String toString() {
                return "Skin";
            }
        }

        /**
         * Single-select category backed by AVATAR_ITEM_CATEGORY_TOP.
         */
        public static final class TopCategory extends AvatarCategory {

            @NotNull
            public static final TopCategory INSTANCE = new TopCategory(0);

            @NotNull
            private static final api.avatar.AvatarItemCategory itemCategory = api.avatar.AvatarItemCategory.AVATAR_ITEM_CATEGORY_TOP;
            private static final int iconRes = R.drawable.ic_avatar_top;

            public TopCategory(int marker) {
                super(marker);
            }

            @Override
            public final int getIconRes() {
                return iconRes;
            }

            @Override
            @NotNull
            public final api.avatar.AvatarItemCategory getItemCategory() {
                return itemCategory;
            }

            @Override
            public final boolean isMultiSelect() {
                return false;
            }

            @Override
            public final boolean equals(@Nullable Object other) {
                return this == other || (other instanceof TopCategory);
            }

            @Override
            public final int hashCode() {
                return -1382319926;
            }

            @Override
            @NotNull
            public final String toString() {
                return "Top";
            }
        }

        /**
         * Public entry point for subclasses; the int is discarded and construction continues
         * through the private no-arg constructor.
         */
        public AvatarCategory(int marker) {
            this();
        }

        /**
         * Each subclass returns its own fixed backend category constant, so the mapping from tab
         * to backend category is one to one.
         */
        @NotNull
        public abstract api.avatar.AvatarItemCategory getItemCategory();

        /**
         * Returns true for Eyes, Hair and Skin and false for Accessory, Bottom, Hat, Shoes and
         * Top.
         */
        public abstract boolean isMultiSelect();

        /**
         * Hands 0 to the root's int constructor, which ignores it as well.
         */
        private AvatarCategory() {
            super(0);
        }
    }

    /**
     * Sits outside AvatarCategory, so it has no backend category or selection mode and is left out
     * of the categories list.
     */
    public static final class BoardsCategory extends AvatarItemCategory {

        /**
         * Shared object; equals matches it with any other BoardsCategory.
         */
        @NotNull
        public static final BoardsCategory INSTANCE = new BoardsCategory(0);
        private static final int iconRes = R.drawable.ic_boards;

        public BoardsCategory(int marker) {
            super(marker);
        }

        @Override
        public final int getIconRes() {
            return iconRes;
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            return this == other || (other instanceof BoardsCategory);
        }

        @Override
        public final int hashCode() {
            return 567485892;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Boards";
        }
    }

    /**
     * Like BoardsCategory, only an icon; not part of the categories list.
     */
    public static final class PiecesCategory extends AvatarItemCategory {

        @NotNull
        public static final PiecesCategory INSTANCE = new PiecesCategory(0);
        private static final int iconRes = R.drawable.ic_pieces;

        public PiecesCategory(int marker) {
            super(marker);
        }

        @Override
        public final int getIconRes() {
            return iconRes;
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            return this == other || (other instanceof PiecesCategory);
        }

        @Override
        public final int hashCode() {
            return 962857660;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Pieces";
        }
    }

    /**
     * Returns the Lazy itself rather than the list, so the list is built only when a caller reads
     * its value.
     */
    @NotNull
    public static final kotlin.Lazy<List<AvatarCategory>> getCategories() {
        return categories;
    }

    /**
     * Drawable resource id from R for the category's icon; every concrete class returns a static
     * constant.
     */
    public abstract int getIconRes();

    private AvatarItemCategory() {
    }

    /**
     * The marker is ignored; construction always ends in the private no-arg constructor.
     */
    public AvatarItemCategory(int marker) {
        this();
    }
}
