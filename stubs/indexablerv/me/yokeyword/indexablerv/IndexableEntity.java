// Stand-in for the indexablerv library (me.yokeyword.indexablerv), written from this project's
// callers, with only the members they call: an item listed under the first pinyin letter of its
// index field.
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
