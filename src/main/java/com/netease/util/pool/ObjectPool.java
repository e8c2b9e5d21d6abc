/*
 * Keeps pooled items in five FIFO queues, one per priority level, guarded by a single lock object.
 * Consumers take or poll from the head of the highest non-empty queue, in the order four, three,
 * two, default, zero. put picks the queue from the low 8 bits of the level and wakes waiting
 * takers. reclaim moves items between queues by type, and rebalance moves everything into the zero
 * queue. The find and collect methods pull matching items out of all queues.
 */
package com.netease.util.pool;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 对象池排序规则: 1、优先级LEVEL_FOURTH > LEVEL_THIRD > LEVEL_SECOND > 其他 > LEVEL_NONE 2、同优先级对象
 * 按照添加到队列中的顺序排列
 */
public class ObjectPool<T extends PoolItem> {

    /**
     * 队列对象锁
     */
    private final Object[] LOCK = new Object[0];
    /**
     * Queues for LEVEL_FOURTH, THIRD and SECOND. defaultQueue takes LEVEL_FIRST and any level not
     * listed; zeroQueue takes LEVEL_NONE.
     */
    LinkedList<T> fourQueue = new LinkedList<T>();
    LinkedList<T> threeQueue = new LinkedList<T>();
    LinkedList<T> twoQueue = new LinkedList<T>();
    LinkedList<T> defaultQueue = new LinkedList<T>();
    LinkedList<T> zeroQueue = new LinkedList<T>();

    /**
     * Appends every item in order and retypes each non-null one to dstType, then empties the
     * source.
     */
    private void moveAll(LinkedList<T> fromQueue, LinkedList<T> dstQueue, int dstType) {
        for (int i = 0; i < fromQueue.size(); i++) {
            PoolItem item = fromQueue.get(i);
            if (null != item) item.setType(dstType);
            dstQueue.add(fromQueue.get(i));
        }
        fromQueue.clear();
    }

    /**
     * Removes items whose getType equals typeFrom, retypes them to typeTo and inserts them at the
     * head of listTo, keeping their relative order.
     */
    private void moveMatchingType(LinkedList<T> listFrom, LinkedList<T> listTo, int typeFrom, boolean isAdvanced,
            int typeTo) {
        // Moving within one list would remove and reinsert the same items, so it returns, and
        // matching items keep their old type.
        if (listFrom == listTo) {
            return;
        }
        List table = new LinkedList<T>();
        for (int j = listFrom.size() - 1; j >= 0; j--) {
            PoolItem info = listFrom.get(j);
            if (info != null && info.getType() == typeFrom) {
                // Remove it from the old list
                listFrom.remove(j);
                // Put change its type
                info.setType(typeTo);
                // and put it in the table that will be merged with the new
                // list
                table.add(info);
            }
        }
        if (table.size() > 0) {
            // The backward scan gathers matches in reverse: hits at indices 1 and 4 are collected
            // as [4, 1], reversed to [1, 4], then prepended.
            Collections.reverse(table);
            listTo.addAll(0, table);
        }
    }

    /**
     * Scans backward, so equal items from one queue are appended to listTo latest first.
     */
    private void moveEqual(LinkedList<T> listFrom, LinkedList<T> listTo, T info) {
        for (int j = listFrom.size() - 1; j >= 0; j--) {
            PoolItem inf = listFrom.get(j);
            if (inf.equals(info)) {
                listFrom.remove(j);
                listTo.add((T) inf);
            }
        }
    }

    /**
     * Same backward scan as moveEqual, so the instances from each queue arrive in reverse queue
     * order.
     */
    private void moveInstances(LinkedList<T> listFrom, LinkedList<T> listTo, Class c) {
        for (int j = listFrom.size() - 1; j >= 0; j--) {
            PoolItem info = listFrom.get(j);
            if (c.isInstance(info)) {
                listFrom.remove(j);
                listTo.add((T) info);
            }
        }
    }

    /**
     * Only the low 8 bits select the queue, so a FLAG_ADD_FRONT bit in type is ignored here.
     */
    private LinkedList<T> queueForType(int type) {
        LinkedList<T> lst = null;
        switch (type & 0xff) {
        case PoolItem.LEVEL_NONE: {
            lst = zeroQueue;
        }
            break;
        case PoolItem.LEVEL_SECOND: {
            lst = twoQueue;
        }
            break;
        case PoolItem.LEVEL_THIRD: {
            lst = threeQueue;
        }
            break;
        case PoolItem.LEVEL_FOURTH: {
            lst = fourQueue;
        }
            break;
        default:
            lst = defaultQueue;
            break;
        }
        return lst;
    }

    /**
     * 等待并取出对象,高优先级队列中的对象优先取出
     */
    public T take() {
        // Waits at most once. After waking, poll can still return null if clear ran or another
        // taker got the item first. Any exception from wait is ignored and the method goes on to
        // poll.
        synchronized (LOCK) {
            PoolItem i = null;
            if (defaultQueue.size() > 0 || this.zeroQueue.size() > 0 || twoQueue.size() > 0 || threeQueue.size() > 0
                    || fourQueue.size() > 0) {
                i = poll();
            } else {
                try {
                    LOCK.wait();
                } catch (Exception e) {
                }
                i = poll();
            }
            return (T) i;
        }
    }

    /**
     * Treats the queues as one list in priority order. With fourQueue size 2 and threeQueue size
     * 3, index 3 becomes 3 - 2 = 1 and removes threeQueue element 1. A negative index, or one past
     * the total, returns null.
     */
    public T removeAt(int index) {
        synchronized (LOCK) {
            if (index < 0) return null;
            if (index < fourQueue.size()) {
                return fourQueue.remove(index);
            }
            index = index - this.fourQueue.size();
            if (index < threeQueue.size()) {
                return threeQueue.remove(index);
            }
            index = index - this.threeQueue.size();
            if (index < twoQueue.size()) {
                return twoQueue.remove(index);
            }
            index = index - this.twoQueue.size();
            if (index < defaultQueue.size()) {
                return defaultQueue.remove(index);
            }
            index = index - this.defaultQueue.size();
            if (index < zeroQueue.size()) {
                return zeroQueue.remove(index);
            }
            return null;
        }
    }

    /**
     * 从所有队列中移出指定类的实例
     */
    public LinkedList<T> findByClass(Class c) {
        // Returns null for a null class, otherwise a new list, which may be empty.
        LinkedList<T> lst = null;
        if (c != null) {
            lst = new LinkedList<T>();
            synchronized (LOCK) {
                this.moveInstances(this.fourQueue, lst, c);
                this.moveInstances(this.threeQueue, lst, c);
                this.moveInstances(this.twoQueue, lst, c);
                this.moveInstances(this.defaultQueue, lst, c);
                this.moveInstances(this.zeroQueue, lst, c);
            }
        }
        return lst;
    }

    /**
     * 从所有队列中移出与指定对象相等的对象，加入到列表中
     */
    public LinkedList<T> collectEqual(LinkedList<T> lst, T i) {
        // A null list is replaced by a new one. Matches are appended after anything already in it.
        if (lst == null) {
            lst = new LinkedList<T>();
        }
        synchronized (LOCK) {
            moveEqual(this.fourQueue, lst, i);
            moveEqual(this.threeQueue, lst, i);
            moveEqual(this.twoQueue, lst, i);
            moveEqual(this.defaultQueue, lst, i);
            moveEqual(this.zeroQueue, lst, i);
            return lst;
        }
    }

    /**
     * 将优先级为oldType的对象移到newType对应的队列
     */
    public void reclaim(int oldType, int newType) {
        // A negative oldType moves nothing.
        if (oldType < 0) {
            return;
        }
        // The flag bit of newType only sets the scan order of the source queues. Both orders
        // prepend to the destination, so the queue scanned last ends up at the front: for A from
        // fourQueue and B from zeroQueue, the flag gives [A, B, ...], otherwise [B, A, ...].
        boolean isAdvanced = (newType & PoolItem.FLAG_ADD_FRONT) != 0;
        newType = (newType & 0xff);
        synchronized (LOCK) {
            LinkedList<T> destList = queueForType(newType);
            if (isAdvanced) {
                moveMatchingType(this.zeroQueue, destList, oldType, isAdvanced, newType);
                moveMatchingType(this.defaultQueue, destList, oldType, isAdvanced, newType);
                moveMatchingType(this.twoQueue, destList, oldType, isAdvanced, newType);
                moveMatchingType(this.threeQueue, destList, oldType, isAdvanced, newType);
                moveMatchingType(this.fourQueue, destList, oldType, isAdvanced, newType);
            } else {
                moveMatchingType(this.fourQueue, destList, oldType, isAdvanced, newType);
                moveMatchingType(this.threeQueue, destList, oldType, isAdvanced, newType);
                moveMatchingType(this.twoQueue, destList, oldType, isAdvanced, newType);
                moveMatchingType(this.defaultQueue, destList, oldType, isAdvanced, newType);
                moveMatchingType(this.zeroQueue, destList, oldType, isAdvanced, newType);
            }
        }
    }

    /**
     * LEVEL_FIRST matches no case in put, so the item goes to the tail of defaultQueue.
     */
    public void put(T obj) {
        put(obj, PoolItem.LEVEL_FIRST);
    }

    /**
     * 根据优先级加入到不同的列表中
     */
    public void put(T obj, int p) {
        // A null object is ignored and does not wake waiters.
        if (obj != null) {
            // For example, p = 0x103 is split into advanced = true and level 3, putting the object
            // at the head of threeQueue.
            boolean advanced = (p & PoolItem.FLAG_ADD_FRONT) != 0;
            p = (p & 0xff);
            synchronized (LOCK) {
                switch (p) {
                case PoolItem.LEVEL_NONE: {
                    if (advanced) {
                        this.zeroQueue.addFirst(obj);
                    } else {
                        this.zeroQueue.add(obj);
                    }
                }
                    break;
                case PoolItem.LEVEL_SECOND: {
                    if (advanced) {
                        this.twoQueue.addFirst(obj);
                    } else {
                        this.twoQueue.add(obj);
                    }
                }
                    break;
                case PoolItem.LEVEL_THIRD: {
                    if (advanced) {
                        this.threeQueue.addFirst(obj);
                    } else {
                        this.threeQueue.add(obj);
                    }
                }
                    break;
                case PoolItem.LEVEL_FOURTH: {
                    if (advanced) {
                        this.fourQueue.addFirst(obj);
                    } else {
                        this.fourQueue.add(obj);
                    }
                }
                    break;
                default: {
                    if (advanced) {
                        this.defaultQueue.addFirst(obj);
                    } else {
                        this.defaultQueue.add(obj);
                    }
                }
                    break;
                }
                // 唤醒等待的线程
                LOCK.notifyAll();
            }
        }
    }

    /**
     * 取出一个对象，优先取高优先级的队列
     */
    public T poll() {
        // Index 0 is the head of the highest-priority non-empty queue, or null when all are empty.
        // Taking the same lock again is allowed because Java monitors are reentrant.
        T waiting = null;
        synchronized (LOCK) {
            waiting = removeAt(0);
        }
        return waiting;
    }

    /**
     * 移除特定的对象
     */
    public boolean remove(T info) {
        // Short-circuit evaluation stops at the first queue that held the item, so only one
        // occurrence is removed.
        boolean result = false;
        if (info != null) {
            synchronized (LOCK) {
                result = this.fourQueue.remove(info) || this.threeQueue.remove(info) || this.twoQueue.remove(info)
                        || this.defaultQueue.remove(info) || this.zeroQueue.remove(info);
            }
        }
        return result;
    }

    public LinkedList<T> collectEqualNew(T i) {
        return collectEqual(new LinkedList<T>(), i);
    }

    /**
     * 重新排队<br>
     * 所有对象移入LEVEL_NONE队列
     */
    public void rebalance() {
        // The zero queue is emptied into defaultQueue first so that its items are not moved onto
        // themselves. The final zeroQueue order is former four, three and two items, then old
        // default items, then old zero items, all typed LEVEL_NONE.
        synchronized (LOCK) {
            this.moveAll(this.zeroQueue, this.defaultQueue, PoolItem.LEVEL_FIRST);
            this.moveAll(this.fourQueue, this.zeroQueue, PoolItem.LEVEL_NONE);
            this.moveAll(this.threeQueue, this.zeroQueue, PoolItem.LEVEL_NONE);
            this.moveAll(this.twoQueue, this.zeroQueue, PoolItem.LEVEL_NONE);
            this.moveAll(this.defaultQueue, this.zeroQueue, PoolItem.LEVEL_NONE);
        }

    }

    /**
     * 清空所有队列，并唤醒等待的线程
     */
    public void clear() {
        // Woken takers then poll the empty queues and return null.
        synchronized (LOCK) {
            this.fourQueue.clear();
            this.threeQueue.clear();
            this.twoQueue.clear();
            this.defaultQueue.clear();
            this.zeroQueue.clear();
            LOCK.notifyAll();
        }
    }
}
