/*
 * Static helpers that treat a string as a list whose elements are separated by any single
 * character of a delimiters string. They are built on StringTokenizer, so a run of delimiters
 * counts as one separator and empty elements never appear. Lookups tokenize elements only and use
 * 1-based positions, answering 0 or an empty string when nothing matches. Edits that keep the
 * untouched delimiters run a second tokenizer that also returns each delimiter character as its
 * own token, and tell delimiters from elements by length and membership in the delimiters string.
 * Positions out of range raise InvalidListIndexException, and sorting and array conversion go
 * through Array.
 */
package coldfusion.runtime;

import java.util.StringTokenizer;

public class ListFunc {

    public ListFunc() {
    }

    /**
     * An empty delimiters string leaves list unchanged, and an empty list returns value alone with
     * no separator. Otherwise only the first delimiter character joins them: "a,b" plus "c" with
     * ";," gives "a,b;c".
     */
    public static String ListAppend(String list, String value, String delimiters) {
        int delimiterLength = delimiters.length();
        if(delimiterLength == 0)
            return list;
        if(list.length() == 0)
            return value;
        if(delimiterLength > 1)
            return new StringBuffer().append(list).append(delimiters.charAt(0)).append(value).toString();
        else
            return new StringBuffer().append(list).append(delimiters).append(value).toString();
    }

    /**
     * Uses a comma as the old delimiter.
     */
    public static String ListChangeDelims(String list, String newDelimiter) {
        return ListChangeDelims(list, newDelimiter, ",");
    }

    /**
     * Empty elements and leading or trailing delimiters vanish, and newDelimiter is inserted whole
     * even if longer than one character: "a,,b," with "-" gives "a-b".
     */
    public static String ListChangeDelims(String list, String newDelimiter, String delimiters) {
        StringTokenizer tokenizer = new StringTokenizer(list, delimiters);
        int index = 0;
        StringBuffer buffer = new StringBuffer(list.length());
        while(tokenizer.hasMoreTokens()) {
            // index only records whether an element was already written, so the separator goes
            // between elements and never first.
            if(index != 0)
                buffer.append(newDelimiter);
            buffer.append(tokenizer.nextToken());
            index++;
        }
        return buffer.toString();
    }

    /**
     * Returns the 1-based position of the first element that contains substring anywhere inside
     * it, else 0: "ab,cd" with "c" gives 2.
     */
    public static int ListContains(String list, String substring, String delimiters) {
        // indexOf finds an empty substring in every element, so it is answered with 0 up front
        // instead of matching position 1.
        if(substring.equals(""))
            return 0;
        StringTokenizer tokenizer = new StringTokenizer(list, delimiters);
        int index = 0;
        do {
            if(!tokenizer.hasMoreTokens())
                break;
            if(tokenizer.nextToken().indexOf(substring) != -1)
                return index + 1;
            index++;
        } while(true);
        return 0;
    }

    /**
     * Upper-cases list and substring before the search; delimiters are passed as given.
     */
    public static int ListContainsNoCase(String list, String substring, String delimiters) {
        return ListContains(list.toUpperCase(), substring.toUpperCase(), delimiters);
    }

    public static String ListDeleteAt(String list, int position, String delimiters) {
        StringTokenizer tokensWithDelims = new StringTokenizer(list, delimiters, true);
        StringTokenizer elements = new StringTokenizer(list, delimiters);
        StringBuffer buffer = new StringBuffer(list.length());
        int elementIndex = 0;
        int elementCount = elements.countTokens();
        int deleted = 0;
        // deletingLast is 1 when the last element is removed, and it changes which delimiters are
        // kept. Removing 2 from "a,b,c" skips the "," after b while deleted is 1, giving "a,c".
        // Removing 3 drops the "," between b and c because it fails elementIndex < 2, giving
        // "a,b".
        int deletingLast = position != elementCount ? 0 : 1;
        // Positions outside 1 to the element count throw, so an empty list, whose count is 0,
        // throws for any position.
        if(position > elements.countTokens() || position < 1) {
            throw new InvalidListIndexException("ListDeleteAt", position, elements.countTokens());
        } else {
            do {
                if(!tokensWithDelims.hasMoreTokens())
                    break;
                String token = tokensWithDelims.nextToken();
                // Delimiter tokens from returnDelims are single characters found in delimiters,
                // and element tokens never contain a delimiter character, so this test separates
                // the two.
                if(token.length() == 1 && delimiters.indexOf(token) > -1) {
                    // Drop the delimiter following the removed element, or the one preceding it when the last element is removed
                    if(deleted == 0 && (deletingLast == 0 || elementIndex < position - 1 && deletingLast != 0))
                        buffer.append(token);
                } else {
                    // deleted stays 1 from the removed element until the next kept element, so
                    // every delimiter in between is dropped: "a,,b" removing 1 gives "b".
                    if(++elementIndex != position) {
                        buffer.append(token);
                        deleted = 0;
                    } else {
                        deleted = 1;
                    }
                }
            } while(true);
            return buffer.toString();
        }
    }

    /**
     * Case-sensitive whole-element match that returns the 1-based position of the first equal
     * element, else 0. Empty elements are skipped, so "a,,b" finds "b" at 2.
     */
    public static int ListFind(String list, String value, String delimiters) {
        StringTokenizer tokenizer = new StringTokenizer(list, delimiters);
        int index = 0;
        do {
            if(!tokenizer.hasMoreTokens())
                break;
            String element = tokenizer.nextToken();
            if(element.equals(value))
                return index + 1;
            index++;
        } while(true);
        return 0;
    }

    /**
     * Upper-cases list, value and delimiters alike, then does the exact match.
     */
    public static int ListFindNoCase(String list, String value, String delimiters) {
        return ListFind(list.toUpperCase(), value.toUpperCase(), delimiters.toUpperCase());
    }

    /**
     * Leading delimiters are skipped, so ",,a,b" gives "a"; a list with no elements gives an empty
     * string.
     */
    public static String ListFirst(String list, String delimiters) {
        StringTokenizer tokenizer = new StringTokenizer(list, delimiters);
        if(tokenizer.hasMoreTokens()) {
            String first = tokenizer.nextToken();
            return first;
        } else {
            return "";
        }
    }

    /**
     * countTokens does not advance the tokenizer, so the loop still starts at the first element.
     * For "a,,b" at 2 the loop skips "a" and returns "b".
     */
    public static String ListGetAt(String list, int position, String delimiters) {
        StringTokenizer tokenizer = new StringTokenizer(list, delimiters);
        int index = position;
        int current = 1;
        if(index > tokenizer.countTokens() || index < 1)
            throw new InvalidListIndexException("ListGetAt", index, tokenizer.countTokens());
        for(; tokenizer.hasMoreTokens(); current++) {
            if(current == index) {
                String element = tokenizer.nextToken();
                return element;
            }
            tokenizer.nextToken();
        }

        return "";
    }

    /**
     * Puts value plus the first delimiter character before the element at position and keeps the
     * existing delimiters: "a;b" with ";," at 2 and "x" gives "a;x;b". Position must name an
     * existing element, so this cannot add at the end. An empty delimiters string makes substring
     * throw before the position check.
     */
    public static String ListInsertAt(String list, int position, String value, String delimiters) {
        StringTokenizer tokensWithDelims = new StringTokenizer(list, delimiters, true);
        StringTokenizer elements = new StringTokenizer(list, delimiters);
        String result = "";
        // Only this character separates the new value from the element it precedes; the original
        // delimiters are copied unchanged.
        String firstDelimiter = delimiters.substring(0, 1);
        int elementIndex = 0;
        if(position > elements.countTokens() || position < 1) {
            throw new InvalidListIndexException("ListInsertAt", position, elements.countTokens());
        } else {
            do {
                if(!tokensWithDelims.hasMoreTokens())
                    break;
                String token = tokensWithDelims.nextToken();
                if(token.length() == 1 && delimiters.indexOf(token) > -1) {
                    result = new StringBuffer().append(result).append(token).toString();
                } else {
                    // Matching happens on element tokens, so delimiters before the target, leading
                    // ones included, stay ahead of the inserted value: ",a" at 1 with "x" gives
                    // ",x,a".
                    if(++elementIndex == position)
                        result = new StringBuffer().append(result).append(value).append(firstDelimiter).toString();
                    result = new StringBuffer().append(result).append(token).toString();
                }
            } while(true);
            return result;
        }
    }

    /**
     * An empty list returns right away. Otherwise the loop keeps overwriting last, so trailing
     * delimiters are ignored: "a,b," gives "b", and a list made only of delimiters gives an empty
     * string.
     */
    public static String ListLast(String list, String delimiters) {
        if(list.equals(""))
            return list;
        StringTokenizer tokenizer = new StringTokenizer(list, delimiters);
        String last = "";
        for(; tokenizer.hasMoreTokens(); last = tokenizer.nextToken());
        return last;
    }

    /**
     * Counts non-empty elements only: "a,,b" gives 2 and "" gives 0.
     */
    public static int ListLen(String list, String delimiters) {
        StringTokenizer tokenizer = new StringTokenizer(list, delimiters);
        return tokenizer.countTokens();
    }

    /**
     * Only the first delimiter character is used: "b,c" with "a" and ";," gives "a;b,c". With
     * empty delimiters the list is discarded and value returned, and with an empty list the
     * separator is left out.
     */
    public static String ListPrepend(String list, String value, String delimiters) {
        if(delimiters.length() > 1)
            delimiters = delimiters.substring(0, 1);
        if(delimiters.equals(""))
            return value;
        if(list.equals(""))
            delimiters = "";
        return new StringBuffer().append(value).append(delimiters).append(list).toString();
    }

    /**
     * "char" in any case quotes only elements that do not parse as numbers, "all" quotes every
     * element, and any other value throws ListQualifyElementsException.
     */
    public static String ListQualify(String list, String qualifier, String delimiters, String elements) {
        if(elements.equalsIgnoreCase("char"))
            return ListQualifyStrings(list, qualifier, delimiters);
        if(elements.equalsIgnoreCase("all"))
            return ListQualifyAll(list, qualifier, delimiters);
        else
            throw new ListQualifyElementsException(elements);
    }

    public static String ListQualifyAll(String list, String qualifier, String delimiters) {
        // Computed before the qualifier check, so empty delimiters throw even when qualifier is
        // empty.
        String delimiter = delimiters.substring(0, 1);
        // An empty qualifier returns list untouched, with its original delimiters and empty
        // elements. Otherwise the list is rebuilt with the first delimiter character and empty
        // elements drop: "a,,b" with "'" gives "'a','b'".
        if(qualifier.equals(""))
            return list;
        StringTokenizer tokenizer = new StringTokenizer(list, delimiters);
        StringBuffer buffer = new StringBuffer((list.length() * 3) / 2);
        while(tokenizer.hasMoreTokens()) {
            String element = tokenizer.nextToken();
            // The qualifier is non-empty here, so the buffer grows with the first element and this
            // test puts separators only between elements.
            if(buffer.length() > 0)
                buffer.append(delimiter);
            buffer.append(qualifier).append(element).append(qualifier);
        }
        return buffer.toString();
    }

    /**
     * Same rebuild as ListQualifyAll, but elements that Double.parseDouble accepts stay bare:
     * "a,1,2.5" with "'" gives "'a',1,2.5".
     */
    static String ListQualifyStrings(String list, String qualifier, String delimiters) {
        String delimiter = delimiters.substring(0, 1);
        if(qualifier.equals(""))
            return list;
        StringTokenizer tokenizer = new StringTokenizer(list, delimiters);
        StringBuffer buffer = new StringBuffer((list.length() * 3) / 2);
        while(tokenizer.hasMoreTokens()) {
            String element = tokenizer.nextToken();
            if(buffer.length() > 0)
                buffer.append(delimiter);
            // Numeric elements are left unqualified
            try {
                // Double.parseDouble also accepts forms such as "1e3", "NaN" and "Infinity" and
                // trims surrounding whitespace, so those elements stay bare too. Its
                // NumberFormatException is a subclass of IllegalArgumentException, which is what
                // the catch relies on.
                Double.parseDouble(element);
                buffer.append(element);
            }
            catch(IllegalArgumentException e) {
                buffer.append(qualifier).append(element).append(qualifier);
            }
        }
        return buffer.toString();
    }

    /**
     * Returns the text from the second element to the end with its delimiters kept, dropping the
     * first element and the delimiters before the second: ",a,,b,c," gives "b,c,". A list with
     * fewer than two elements gives an empty string.
     */
    public static String ListRest(String list, String delimiters) {
        StringTokenizer tokenizer = new StringTokenizer(list, delimiters, true);
        String rest = "";
        int elementCount = 0;
        while(tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            // elementCount counts the elements seen so far; once it reaches 2, every later token,
            // element or delimiter, is appended.
            if(token.length() != 1 || delimiters.indexOf(token) <= -1)
                elementCount++;
            if(elementCount >= 2)
                rest = new StringBuffer().append(rest).append(token).toString();
        }
        return rest;
    }

    /**
     * Replaces the element at a 1-based position. The delimiters right after it collapse into the
     * first delimiter character: "a;b;;c" with ";," at 2 and "x" gives "a;x;c". Replacing the last
     * element returns at once, dropping trailing delimiters, so "a,b," at 2 gives "a,x".
     */
    public static String ListSetAt(String list, int position, String value, String delimiters) {
        StringTokenizer elements = new StringTokenizer(list, delimiters);
        StringTokenizer tokensWithDelims = new StringTokenizer(list, delimiters, true);
        int elementIndex = 0;
        StringBuffer buffer = new StringBuffer(list.length() + value.length());
        // replaced stays true from the replaced element until the next element, marking the
        // delimiters to collapse.
        boolean replaced = false;
        boolean unusedFlag = false;
        // delimiterWritten is never reset, since only one element is replaced.
        boolean delimiterWritten = false;
        // elements is never advanced, so each countTokens call returns the full element count.
        if(position > elements.countTokens() || position < 1)
            throw new InvalidListIndexException("ListSetAt", position, elements.countTokens());
        while(tokensWithDelims.hasMoreTokens()) {
            boolean isDelimiter = false;
            String token = tokensWithDelims.nextToken();
            if(token.length() == 1 && delimiters.indexOf(token) > -1)
                isDelimiter = true;
            else
                elementIndex++;
            if(elementIndex == position) {
                buffer.append(value);
                // Moving elementIndex past position stops the following delimiter tokens, which do
                // not increment it, from matching position again.
                elementIndex++;
                replaced = true;
                if(position == elements.countTokens())
                    return buffer.toString();
                continue;
            }
            // The next element ends the collapsed run and is appended below.
            if(!isDelimiter && replaced)
                replaced = false;
            // Collapse the delimiters right after the replaced element into a single one
            if(replaced && isDelimiter && !delimiterWritten && position != elements.countTokens()) {
                buffer.append(delimiters.charAt(0));
                delimiterWritten = true;
            } else if(!replaced)
                buffer.append(token);
        }
        return buffer.toString();
    }

    /**
     * Splits with ListToArray, so empty elements drop, sorts the result with Array.ArraySort using
     * sortType and sortOrder, and rejoins it with the first delimiter character.
     */
    public static String ListSort(String list, String sortType, String sortOrder, String delimiters) {
        Array array = ListToArray(list, delimiters);
        Array.ArraySort(array, sortType, sortOrder);
        if(delimiters.length() > 1)
            delimiters = delimiters.substring(0, 1);
        return Array.ArrayToList(array, delimiters);
    }

    /**
     * Adds the non-empty elements to a new Array in list order.
     */
    public static Array ListToArray(String list, String delimiters) {
        StringTokenizer tokenizer = new StringTokenizer(list, delimiters);
        Array array = new Array(1);
        for(; tokenizer.hasMoreTokens(); array.addElement(tokenizer.nextToken()));
        return array;
    }

    /**
     * Counts elements exactly equal to value, case-sensitive. Tokens are never empty, so an empty
     * value could not match and returns 0 at once.
     */
    public static int ListValueCount(String list, String value, String delimiters) {
        if(value.equals(""))
            return 0;
        StringTokenizer tokenizer = new StringTokenizer(list, delimiters);
        int count = 0;
        while(tokenizer.hasMoreTokens()) {
            if(tokenizer.nextToken().equals(value))
                count++;
        }

        return count;
    }

    /**
     * Upper-cases list and value, leaving delimiters as given, then counts exact matches.
     */
    public static int ListValueCountNoCase(String list, String value, String delimiters) {
        return ListValueCount(list.toUpperCase(), value.toUpperCase(), delimiters);
    }
}
