/*
 * Holds one page of a stream's comments parsed by Gson: data gives the page count and the
 * top-level comments, each carrying its own replies. Both comment classes implement
 * MultiItemEntity with fixed item types, 0 for a comment and 1 for a reply, so a multi-type list
 * adapter can pick a row layout from each item. likeCount has a setter on both, so a shown count
 * can change without reloading the page.
 */
package com.galdarix.publishing.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of a stream's comments: top-level comments (records), each with its replies (subList).
 */
public class CommentListBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Total number of pages the server reports for this comment list.
         */
        private int pages;
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * A top-level comment; item type 0 in the legacy two-level list.
         */
        public static class RecordsBean implements MultiItemEntity {
            private int id;
            private String username;
            private String comment;
            private String img;
            private int likeCount;
            // 评论时间，毫秒
            private long createTime;
            /**
             * Replies nest under their parent comment; null when the JSON has no subList key.
             */
            private List<SubListBean> subList;
            /**
             * There is no setter, so this stays false unless the JSON carries an expanded key.
             */
            private boolean expanded;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getComment() {
                return comment;
            }

            public String getImg() {
                return img;
            }

            public int getLikeCount() {
                return likeCount;
            }

            /**
             * Lets the screen change the count in place, for example from 12 to 13 after a like.
             */
            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public long getCreateTime() {
                return createTime;
            }

            public List<SubListBean> getSubList() {
                return subList;
            }

            public boolean isExpanded() {
                return expanded;
            }

            @Override
            public int getItemType() {
                // Every top-level comment returns the constant 0, whatever its content.
                return 0;
            }

            /**
             * A reply; item type 1 in the legacy two-level list.
             */
            public static class SubListBean implements MultiItemEntity {
                private int id;
                private String username;
                private String comment;
                private String img;
                private int likeCount;
                // 回复时间，毫秒
                private long createTime;

                public int getId() {
                    return id;
                }

                public String getUsername() {
                    return username;
                }

                public String getComment() {
                    return comment;
                }

                public String getImg() {
                    return img;
                }

                public int getLikeCount() {
                    return likeCount;
                }

                public void setLikeCount(int likeCount) {
                    this.likeCount = likeCount;
                }

                public long getCreateTime() {
                    return createTime;
                }

                @Override
                public int getItemType() {
                    // Every reply returns 1, distinct from the 0 of RecordsBean, so both kinds can
                    // share one list.
                    return 1;
                }
            }
        }
    }
}
