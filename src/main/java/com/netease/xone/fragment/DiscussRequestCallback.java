/*
 * Receives XoneService replies for a DiscussListFragment and turns them into list view states:
 * loading done, more available, empty, or an error view or toast. Every handler except
 * onSendSuccess first checks that the reply's id equals owner.requestId, so replies to older
 * requests change nothing. Successful list replies record the returned lastId on the owner for
 * DiscussRefreshListener's next load-more request. These calls carry only ids and flags; the rows
 * reach the screen through the fragment's cursor loader.
 */
package com.netease.xone.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import db.appinfo.AppInfoStore;
import protocol.ProtocolCallbacks;
import protocol.meta.AppInfo;
import protocol.meta.TopicVO;
import push.MessageStore;

class DiscussRequestCallback extends ProtocolCallbacks {

    final DiscussListFragment owner;

    DiscussRequestCallback(DiscussListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onListLoaded(int taskId, boolean hasMore, long lastId) {
        if(owner.requestId == taskId) {
            owner.listView.onLoadingComplete();

            // A positive lastId means the page had items, so it is stored and hasMore is taken as
            // sent. A zero or negative lastId means an empty page: after earlier pages that is the
            // end of the list, and with none it shows the empty view.
            if(lastId > 0) {
                owner.listView.setHasMore(hasMore);
                owner.lastId = lastId;
            } else {
                if(owner.lastId > 0)
                    owner.listView.setHasMore(false);
                else {
                    owner.listView.showEmpty();
                }
            }
            // Clears stored messages of type 3 after every matching reply, empty or not.
            MessageStore.deleteByType(owner.getActivity(), 3);
        }
    }

    @Override
    public void onSendSuccess(int taskId, Object object) {
        // Not filtered by requestId: any sent post whose digest mentions the topic name is cached.
        if(object != null && object instanceof AppInfo){
            AppInfo info = (AppInfo)object;
            if(!TextUtils.isEmpty(info.digest) && info.digest.contains(owner.topicName)) {
                ArrayList<AppInfo> items = new ArrayList<AppInfo>();
                items.add(info);
                // Uses group 8 and the same sort key that onCreateLoader builds, e.g. topic id 42
                // or the name's hash code, so the new row matches the topic query.
                AppInfoStore.insertInfos(8L, (owner.topicId > 0 ? owner.topicId : owner.topicName.hashCode()), items);
            }
        }
    }

    @Override
    public void onPopDiscussError(int requestId, int result, String reason) {
        if(owner.requestId == requestId) {
            owner.listView.onLoadingComplete();

            // Result code 8193 gets the network error view; every other code gets the generic load
            // error view.
            if(result == 8193) {
                owner.listView.showNetworkError();
            } else {
                owner.listView.showLoadError();
            }
        }
    }

    @Override
    public void onGuessDiscussError(int requestId, int result, String reason) {
        if(owner.requestId == requestId) {
            owner.listView.onLoadingComplete();

            if(result == 8193) {
                owner.listView.showNetworkError();
            } else {
                owner.listView.showLoadError();
            }
        }
    }

    @Override
    public void onTopicDiscussError(int requestId, int result, String reason) {
        if(owner.requestId == requestId) {
            owner.listView.onLoadingComplete();

            // Only a failed first page replaces the list with an error view; a failed later page
            // keeps the shown rows and shows the reason in a toast.
            if(owner.page == 1) {
                if(result == 8193) {
                    owner.listView.showNetworkError();
                } else {
                    owner.listView.showLoadError();
                }
            } else {
                Toast.makeText(owner.getActivity(), reason, Toast.LENGTH_SHORT).show();
                // Passing the current flag back leaves hasMore unchanged after the failed attempt.
                owner.listView.setHasMore(owner.listView.isHasMore());
            }
        }
    }

    @Override
    public void onTopicDetailLoaded(int requestId, Object[] args) {
        if(owner.requestId == requestId) {
            owner.listView.onLoadingComplete();

            // args holds hasMore as a Boolean at 0, the page count as an Integer at 1 and a
            // TopicVO, possibly null, at 2; other types make these casts throw.
            owner.listView.setHasMore((Boolean)args[0]);

            int pageNum = (Integer)args[1];
            if(pageNum == 0) {
                owner.listView.showEmpty();
            }

            TopicVO topicVO = (TopicVO)args[2];
            // topicHeader exists only for topic_discuss lists, whose request ids are the ones that
            // reach this handler.
            if(topicVO != null)
                owner.topicHeader.bind(topicVO);
            owner.footerView.setVisibility(View.VISIBLE);
            owner.footerView.setOnClickListener(new TopicHeaderClickListener(this));
        }
    }

    @Override
    public void onPageLoaded(int requestId, boolean hasMore, long lastId) {
        if(owner.requestId == requestId) {
            owner.listView.onLoadingComplete();

            if(lastId > 0) {
                owner.listView.setHasMore(hasMore);
                owner.lastId = lastId;

                // Type 5 messages are cleared only when the page had items, unlike onListLoaded
                // and onRefreshed, which clear their type after every matching reply.
                MessageStore.deleteByType(owner.getActivity(), 5);
            } else {
                if(owner.lastId > 0)
                    owner.listView.setHasMore(false);
                else
                    owner.listView.showEmpty();
            }
        }
    }

    @Override
    public void onFollowResult(int requestId, boolean success) {
        if(owner.requestId == requestId) {
            owner.listView.onLoadingComplete();
            // A successful result ends paging; a failed one shows the empty view.
            if(success) {
                owner.listView.setHasMore(false);
            } else {
                owner.listView.showEmpty();
            }
        }
    }

    @Override
    public void onStateResult(int requestId, boolean success) {
        if(owner.requestId == requestId) {
            owner.listView.onLoadingComplete();
            // Same handling as onFollowResult.
            if(success) {
                owner.listView.setHasMore(false);
            } else {
                owner.listView.showEmpty();
            }
        }
    }

    @Override
    public void onAtMeError(int requestId, int result, String reason) {
        if(owner.requestId == requestId) {
            owner.listView.onLoadingComplete();

            // A positive lastId means rows are already shown, so the error goes to a toast instead
            // of replacing them.
            if(owner.lastId > 0)  {
                Toast.makeText(owner.getActivity(), reason, Toast.LENGTH_SHORT).show();
                owner.listView.setHasMore(owner.listView.isHasMore());
            } else {
                if(result == 8193) {
                    owner.listView.showNetworkError();
                } else {
                    owner.listView.showLoadError();
                }
            }
        }
    }

    @Override
    public void onPraiseMeError(int requestId, int result, String reason) {
        if(owner.requestId == requestId) {
            owner.listView.onLoadingComplete();

            // Same split as onAtMeError: toast once rows exist, error view before that.
            if(owner.lastId > 0) {
                Toast.makeText(owner.getActivity(), reason, Toast.LENGTH_SHORT).show();
                owner.listView.setHasMore(owner.listView.isHasMore());
            } else {
                if(result == 8193) {
                    owner.listView.showNetworkError();
                } else {
                    owner.listView.showLoadError();
                }
            }
        }
    }

    @Override
    public void onCommentMeError(int requestId, int result, String reason) {
        if(owner.requestId == requestId) {
            owner.listView.onLoadingComplete();

            // Same split as onAtMeError: toast once rows exist, error view before that.
            if(owner.lastId > 0) {
                Toast.makeText(owner.getActivity(), reason, Toast.LENGTH_SHORT).show();
                owner.listView.setHasMore(owner.listView.isHasMore());
            } else {
                if(result == 8193) {
                    owner.listView.showNetworkError();
                } else {
                    owner.listView.showLoadError();
                }
            }
        }
    }

    @Override
    public void onRefreshed(int requestId, boolean hasMore, long lastId) {
        if(owner.requestId == requestId) {
            owner.listView.onLoadingComplete();

            if(lastId > 0) {
                owner.listView.setHasMore(hasMore);
                owner.lastId = lastId;
            } else {
                if(owner.lastId > 0)
                    owner.listView.setHasMore(false);
                else
                    owner.listView.showEmpty();
            }
            // Clears stored messages of type 4 after every matching reply, empty or not.
            MessageStore.deleteByType(owner.getActivity(), 4);
        }
    }


}
