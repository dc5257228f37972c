// The module's workplace card (a Weex page): the account's open leave requests.
// { "template": "<div><text>Leave requests</text></div>" }
